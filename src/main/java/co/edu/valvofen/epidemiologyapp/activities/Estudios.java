/*
 * Shows the title and long text of one study design, chosen by the "estudio" string extra that
 * Arbol and the study menus send. Each known key maps to a title resource and to a string resource
 * rendered as HTML. Only the economic studies key shows the mas button, and its handler cuadro
 * opens the summary image screen. Back always leads to DisenoEstudios, whatever screen opened this
 * one.
 */
package co.edu.valvofen.epidemiologyapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.edu.valvofen.epidemiologyapp.R;

/**
 * Esta actividad carga la información correspondiente del tipo de estudio seleccionado
 * anteriormente, depende del Intent para carga la información
 *
 */
public class Estudios extends AppCompatActivity {

  private TextView titulo,texto;
  private Button mas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estudios);
        titulo=findViewById(R.id.titulo);
        texto=findViewById(R.id.textoEstudios);
        mas=findViewById(R.id.mas);
        // Hidden by default and shown only for Economicos; GONE also frees the space it would
        // take.
        mas.setVisibility(View.GONE);
        Intent in=getIntent();
        String estudio=in.getStringExtra("estudio");
        // A missing extra or an unknown key leaves the layout's default title and text.
        if(estudio != null) {
            // Keys are compared case-sensitively. For example, Arbol sends "CorteTransversal"
            // after the answers no, no, no.
            switch(estudio){
                case "Experimental":
                    titulo.setText(R.string.estudio_expe);
                    // The text resources are read with getString so that Html.fromHtml can parse
                    // them as markup instead of plain text.
                    texto.setText(Html.fromHtml(getString(R.string.estudioExpe)));
                    break;
                case "Cuasi":
                    titulo.setText(R.string.estudio_cuasi_expe);
                    texto.setText(Html.fromHtml(getString(R.string.estudioCuasi)));
                    break;
                case "AnaliticoCohorte":
                    titulo.setText(R.string.analit2);
                    texto.setText(Html.fromHtml(getString(R.string.estudioAna)));
                    break;
                case "DescriptivoLongitudinal":
                    titulo.setText(R.string.estudio_descLon);
                    texto.setText(Html.fromHtml(getString(R.string.estudioLongitudinal)));
                    break;
                case "CorteTransversal":
                    titulo.setText(R.string.estudio_cohoTras);
                    texto.setText(Html.fromHtml(getString(R.string.estudioCorteTrasversal)));
                    break;
                case "CasoControl":
                    titulo.setText(R.string.titCasocontrol);
                    texto.setText(Html.fromHtml(getString(R.string.estudioCasoControl)));
                    break;
                case "Necesarios":
                    titulo.setText(R.string.titNece);
                    texto.setText(Html.fromHtml(getString(R.string.textNece)));
                    break;
                case "PruebasDiagnosticas":
                    titulo.setText(R.string.prueDiag);
                    texto.setText(Html.fromHtml(getString(R.string.txtPrueDiag)));
                    break;
                case "Economicos":
                    titulo.setText(R.string.anaEcon);
                    texto.setText(Html.fromHtml(getString(R.string.txtAnaEcon)));
                    // This is the only key that shows mas, which gives access to the summary
                    // image.
                    mas.setVisibility(View.VISIBLE);
                    break;
                case "Ecologicos":
                    titulo.setText(R.string.ecol);
                    texto.setText(Html.fromHtml(getString(R.string.txtEcol)));
                    break;
                case "Prediccion":
                    titulo.setText(R.string.estPre);
                    texto.setText(Html.fromHtml(getString(R.string.txtEstPre)));
                    break;
                case "Cualitativos":
                    titulo.setText(R.string.disCua);
                    texto.setText(Html.fromHtml(getString(R.string.txtDisCua)));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Cambio de actividad al presionar botón
     * @param v View
     */
    public void cuadro(View v){
        Intent in = new Intent(getApplicationContext(),ImagenResumenEstudio.class);
        // Any tipo other than "arbol" makes ImagenResumenEstudio show the economic studies image.
        in.putExtra("tipo","cuadro");
        startActivity(in);
    }

    @Override
    public void onBackPressed() {
        // A new DisenoEstudios is started and this screen is finished, so back leads there even
        // when this screen came from MenuEstudios or MenuOtrosEstudios.
        startActivity(new Intent(this,DisenoEstudios.class));
        finish();
    }
}
