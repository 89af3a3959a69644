/*
 * Walks the user through a yes/no decision tree that ends at a study design, then opens Estudios
 * with that design's key. presSi and presNo store the answer in respuesta, raise nivel and call
 * actualizarPregunta, which redraws the title, question, description and buttons for the new
 * depth. nivel1 and nivel2 remember the first and second answers, so later levels know which path
 * led there. A result screen leaves its key in estudio for mas to send, while exp sends a fixed
 * key.
 */
package co.edu.valvofen.epidemiologyapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.edu.valvofen.epidemiologyapp.R;

public class Arbol extends AppCompatActivity {

    private TextView titulo, pregunta, descripcion;
    private Button si,no,mas, otro;
    /**
     * nivel is the current depth, from 0 to 3; nivel1 is 0 after yes and 1 after no at the first
     * question; nivel2 is set the same way at the second question.
     */
    private int nivel, nivel1, nivel2;
    /**
     * atras is true once the user is past the first question, which makes back return to it
     * instead of closing the screen.
     */
    private boolean atras, respuesta;
    /**
     * Key sent to Estudios; it must match one of that screen's switch labels exactly or nothing
     * specific is shown there.
     */
    private String estudio;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arbol);
        inicializarComponentes();
    }


    /**
     * Configurar lo que sugede cuando se presiona el botón de retroceder en el dispositivo
     */
    @Override
    public void onBackPressed() {
        // Back never steps up one level: nivel becomes 1 and then 0, so from any depth it returns
        // to the first question.
        nivel=1;
        if(atras) {
            nivel--;
            actualizarPregunta();
            // Cleared so that a second back press at the first question closes the screen.
            atras = false;
        }
        else
            finish();
    }


    /**
     * Evento clic del botón no en el árbol de estudios
     * @param view View
     */
    public void presNo(View view){
        // The answer must be stored before the redraw, because actualizarPregunta reads respuesta
        // to choose the branch at the new level.
        respuesta=false;
        nivel++;
        actualizarPregunta();
    }

    /**
     * Evento clic del botón sí en el árbol de estudios
     * @param view View
     */
    public void presSi(View view){
        respuesta=true;
        nivel++;
        actualizarPregunta();

    }

    /**
     * Colocar las preguntas correspondientes del árbol de estudios de acuerdo con el nivel en
     * el que esté el usuario
     */
    public void actualizarPregunta(){
        // Example: no, no gives nivel1=1 and nivel2=1 and shows the cross-sectional question; a
        // further no shows the CorteTransversal result. Levels past 3 fall to default and leave
        // the screen unchanged.
        switch (nivel){
            case 0:
                // Level 0 hides mas and otro again and clears what a result screen may have set
                // before the user pressed back: the description and the label of mas.
                si.setVisibility(View.VISIBLE);
                no.setVisibility(View.VISIBLE);
                mas.setVisibility(View.INVISIBLE);
                otro.setVisibility(View.INVISIBLE);
                descripcion.setText("");
                mas.setText(R.string.mas);
                titulo.setText(R.string.exposic);
                pregunta.setText(R.string.expo_preg);
                break;
            case 1:
                atras=true;
                si.setVisibility(View.VISIBLE);
                no.setVisibility(View.VISIBLE);
                mas.setVisibility(View.INVISIBLE);
                if(respuesta){
                    titulo.setText(R.string.interv);
                    pregunta.setText(R.string.asig_preg);
                    nivel1 = 0;
                }else{
                    titulo.setText(R.string.observ);
                    pregunta.setText(R.string.comp_preg);
                    nivel1 = 1;
                }
                break;
            case 2:
                // Intervention path: this answer picks experimental or quasi-experimental, both
                // final screens where yes/no are hidden and only mas continues.
                if(nivel1 == 0) {
                    if(respuesta){
                        nivel2 = 0;
                        si.setVisibility(View.INVISIBLE);
                        no.setVisibility(View.INVISIBLE);
                        mas.setVisibility(View.VISIBLE);
                        estudio="Experimental";
                        titulo.setText(R.string.resul);
                        pregunta.setText(R.string.estudio_expe);
                        descripcion.setText(R.string.estudio_expe_desc);
                    }else{
                        nivel2 = 1;
                        si.setVisibility(View.INVISIBLE);
                        no.setVisibility(View.INVISIBLE);
                        mas.setVisibility(View.VISIBLE);
                        estudio="Cuasi";
                        titulo.setText(R.string.resul);
                        pregunta.setText(R.string.estudio_cuasi_expe);
                        descripcion.setText(R.string.estudio_cuasi_expe_desc);
                    }
                }else{
                    // Observational path: yes gives a final analytic screen with two buttons, mas
                    // for the cohort key and otro, whose label suggests case-control. No asks one
                    // more question.
                    if(respuesta){
                        nivel2 = 0;
                        si.setVisibility(View.INVISIBLE);
                        no.setVisibility(View.INVISIBLE);
                        mas.setVisibility(View.VISIBLE);
                        otro.setVisibility(View.VISIBLE);
                        mas.setText(R.string.comp_Desen);
                        otro.setText(R.string.comp_Exp);
                        titulo.setText(R.string.analit);
                        estudio="AnaliticoCohorte";
                        pregunta.setText(R.string.estudio_obsAnal_preg);
                        descripcion.setText(R.string.estudio_obsAnal_desc);
                    }else{
                        nivel2 = 1;
                        si.setVisibility(View.VISIBLE);
                        no.setVisibility(View.VISIBLE);
                        mas.setVisibility(View.INVISIBLE);
                        titulo.setText(R.string.estudio_trans);
                        pregunta.setText(R.string.estudio_trans_preg);
                    }
                }
                break;
            case 3:
                // Only the no, no path reaches this level with yes/no still visible; its answer
                // picks the longitudinal descriptive or the cross-sectional result.
                if(nivel1 != 0) {
                    si.setVisibility(View.INVISIBLE);
                    no.setVisibility(View.INVISIBLE);
                    mas.setVisibility(View.VISIBLE);
                    if(nivel2 != 0){
                        if(respuesta){
                            titulo.setText(R.string.resul);
                            pregunta.setText(R.string.estudio_descLon);
                            descripcion.setText(R.string.estudio_descLon_desc);
                            estudio="DescriptivoLongitudinal";
                        }else{
                            titulo.setText(R.string.resul);
                            estudio="CorteTransversal";
                            pregunta.setText(R.string.estudio_cohoTras);
                            descripcion.setText(R.string.estudio_cohoTras_desc);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Inicializar las variables que se van a adentificar en pantalla o que serán útiles
     * para controlar el árbol de estudios
     */
    public void inicializarComponentes(){

        titulo = findViewById(R.id.titulo);
        pregunta = findViewById(R.id.pregunta);
        descripcion = findViewById(R.id.descripcion);
        mas = findViewById(R.id.mas);
        si = findViewById(R.id.si);
        no = findViewById(R.id.no);
        otro = findViewById(R.id.exp);

        // The first title and question come from the layout, since actualizarPregunta is not
        // called at start.
        mas.setVisibility(View.INVISIBLE);
        otro.setVisibility(View.INVISIBLE);

        atras=false;
        respuesta=false;
        nivel = 0;
        estudio="";

    }

    /**
     * Evento clic del botón en el árbol de estudios
     * @param view View
     */
    public void exp(View view){
        // Replaces estudio with the fixed case-control key.
        estudio="CasoControl";
        Intent in = new Intent(getApplicationContext(),Estudios.class);
        in.putExtra("estudio",estudio);
        startActivity(in);
        finish();
    }

    /**
     * Evento clic del botón en el árbol de estudios
     * @param view View
     */
    public void mas(View view){
        Intent in = new Intent(getApplicationContext(), Estudios.class);
        in.putExtra("estudio",estudio);
        startActivity(in);
        // finish takes the tree off the back stack; back from Estudios then opens DisenoEstudios.
        finish();

    }
}
