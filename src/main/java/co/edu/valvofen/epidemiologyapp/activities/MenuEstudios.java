package co.edu.valvofen.epidemiologyapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import co.edu.valvofen.epidemiologyapp.R;

/**
 * Esta actividad despliega el menú de estudios importantes, estudios clásicos y otros tipos
 * de disños importantes
 *
 */
public class MenuEstudios extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_estudios);
    }

    /**
     * Cambio de actividad al presionar botón
     * @param v View
     */
    public void clasicos(View v){
        // This menu finishes, so back from DisenoEstudios does not return here.
        startActivity(new Intent(this,DisenoEstudios.class));
        finish();
    }

    /**
     * Cambio de actividad al presionar botón
     * @param v View
     */
    public void conceptos(View v){
        Intent in = new Intent(this,Estudios.class);
        // "Necesarios" selects the core-concepts text in Estudios.
        in.putExtra("estudio","Necesarios");
        startActivity(in);
    }

    /**
     * Cambio de actividad al presionar botón
     * @param v El view cuyo evento saltó
     */
    public void otrosDisenos(View v){
        // Not finished; back from MenuOtrosEstudios returns here.
        startActivity(new Intent(this,MenuOtrosEstudios.class));
    }
}
