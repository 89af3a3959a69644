/*
 * Main menu whose three click handlers open the study design menu, the dictionary and the
 * calculators without finishing, so back returns here.
 */
package co.edu.valvofen.epidemiologyapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import co.edu.valvofen.epidemiologyapp.R;

/**
 * Esta actividad despliega el menú del aplicativo
 *
 */
public class Menu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
    }

    public void diseno(View view){
        startActivity(new Intent(getApplicationContext(),MenuEstudios.class));
    }

    public void diccionario(View view){
        startActivity(new Intent(getApplicationContext(),Diccionario.class));
    }

    public void calculadoras(View view){
        startActivity(new Intent(getApplicationContext(),Calculadoras.class));
    }
}
