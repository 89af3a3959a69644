package co.edu.valvofen.epidemiologyapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import co.edu.valvofen.epidemiologyapp.R;

/**
 * Esta actividad muestra el menú de las distintas calculadoras
 *
 */
public class Calculadoras extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculadoras);

    }


    /**
     * Cambio de actividad al presionar botón
     * @param view View
     */
    public void asociacion(View view){
        // All four calculators open Tabla2x2. Only the "tabla" extra tells them apart, so these
        // strings must match what Tabla2x2 expects.
        Intent in = new Intent(getApplicationContext(),Tabla2x2.class);
        in.putExtra("tabla","Asociacion");
        startActivity(in);
    }

    /**
     * Cambio de actividad al presionar botón
     * @param view View
     */
    public void diagnosticas(View view){
        Intent in = new Intent(getApplicationContext(),Tabla2x2.class);
        in.putExtra("tabla","Diagnosticas");
        startActivity(in);
    }


    /**
     * Cambio de actividad al presionar botón
     * @param view View
     */
    public void concordancia(View view){
        Intent in = new Intent(getApplicationContext(),Tabla2x2.class);
        in.putExtra("tabla","Concordancia");
        startActivity(in);
    }


    /**
     * Cambio de actividad al presionar botón
     * @param view View
     */
    public void probabilidades(View view){
        Intent in = new Intent(getApplicationContext(),Tabla2x2.class);
        in.putExtra("tabla","Probabilidades");
        startActivity(in);
    }


    /**
     * Muestra un mensaje al presionar el botón
     * @param view View
     */
    public void ji(View view){
        // Opens nothing; it only shows the R.string.work message. tamMues does the same.
        Toast.makeText(this, R.string.work,Toast.LENGTH_LONG).show();
    }


    /**
     * Muestra un mensaje al presionar el botón
     * @param view View
     */
    public void tamMues(View view){
        Toast.makeText(this, R.string.work,Toast.LENGTH_LONG).show();
    }
}
