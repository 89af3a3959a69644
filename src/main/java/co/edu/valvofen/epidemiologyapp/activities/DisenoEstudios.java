package co.edu.valvofen.epidemiologyapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import co.edu.valvofen.epidemiologyapp.R;

/**
 * Esta actividad muestra el menú de los tipos de estudios clásicos
 *
 */
public class DisenoEstudios extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diseno_estudios);

    }

    /**
     * Cambio de actividad al presionar botón
     * @param view View
     */
    public void empezar(View view){
        // Not finished, so back from the tree returns here.
        startActivity(new Intent(getApplicationContext(), Arbol.class));
    }


    /**
     * Cambio de actividad al presionar botón
     * @param view View
     */
    public void resumen(View view){
        Intent in = new Intent(getApplicationContext(),ImagenResumenEstudio.class);
        // "arbol" is the one value ImagenResumenEstudio maps to the tree image; any other value
        // shows the economics image.
        in.putExtra("tipo","arbol");
        startActivity(in);
    }


    /**
     * Abre el navegador y carga el sitio web de Open EPI
     * @param v
     */
    public void info(View v){
        // Hands the link to any app that handles ACTION_VIEW for web URLs.
        Intent browserIntent=new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.openepi.com/Menu/OE_Menu.htm"));
        startActivity(browserIntent);
    }

}
