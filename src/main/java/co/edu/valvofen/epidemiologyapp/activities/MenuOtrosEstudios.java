package co.edu.valvofen.epidemiologyapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import co.edu.valvofen.epidemiologyapp.R;

/**
 * Esta actividad despliega un menú sobre otros tipos de estudios epidemiológicos importantes
 *
 */
public class MenuOtrosEstudios extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_otros_estudios);
    }

    /**
     * Cambio de actividad al presionar botón
     * @param v
     */
    public void clasicos(View v){
        // Sends "PruebasDiagnosticas", whatever the method name says. Back from Estudios goes to
        // DisenoEstudios rather than to this menu, while this menu stays on the stack under it.
        Intent in = new Intent(this,Estudios.class);
        in.putExtra("estudio","PruebasDiagnosticas");
        startActivity(in);
    }


    /**
     * Cambio de actividad al presionar botón
     * @param v
     */
    public void economicos(View v){
        Intent in = new Intent(this,Estudios.class);
        // Economicos is the only entry for which Estudios shows its mas button.
        in.putExtra("estudio","Economicos");
        startActivity(in);
    }

    /**
     * Cambio de actividad al presionar botón
     * @param v
     */
    public void ecologicos(View v){
        Intent in = new Intent(this,Estudios.class);
        in.putExtra("estudio","Ecologicos");
        startActivity(in);
    }


    /**
     * Cambio de actividad al presionar botón
     * @param v
     */
    public void prediccion(View v){
        Intent in = new Intent(this,Estudios.class);
        in.putExtra("estudio","Prediccion");
        startActivity(in);
    }


    /**
     * Cambio de actividad al presionar botón
     * @param v
     */
    public void cualitativos(View v){
        Intent in = new Intent(this,Estudios.class);
        in.putExtra("estudio","Cualitativos");
        startActivity(in);
    }
}
