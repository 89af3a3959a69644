/*
 * Shows one summary image in a TouchImageView, chosen by the "tipo" string extra: "arbol" selects
 * the tree image and any other value selects the economic studies image. When the extra is
 * missing, no image is set.
 */
package co.edu.valvofen.epidemiologyapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.edu.valvofen.epidemiologyapp.R;
import co.edu.valvofen.epidemiologyapp.custom.TouchImageView;

public class ImagenResumenEstudio extends AppCompatActivity {

    private TouchImageView imagen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagen_resumen_estudio);
        imagen=findViewById(R.id.imagen);
        Intent in=getIntent();
        String tipo=in.getStringExtra("tipo");
        if(tipo != null) {
            if (tipo.equals("arbol")) {
                imagen.setImageDrawable(getResources().getDrawable(R.drawable.arbol));
            } else {
                imagen.setImageDrawable(getResources().getDrawable(R.drawable.economicos));
            }
        }
    }
}
