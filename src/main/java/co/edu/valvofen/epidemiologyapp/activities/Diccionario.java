/*
 * Loads a word-to-definition table from the dicc.json asset and lets the user look words up
 * through an auto-complete field. inicializarComponentes creates the map and the key list, fills
 * them through cargarDiccionario and loadJSONFromAsset, then gives the key list to the field's
 * adapter. Choosing a suggestion shows the word and its definition and hides the soft keyboard.
 */
package co.edu.valvofen.epidemiologyapp.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import co.edu.valvofen.epidemiologyapp.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Diccionario extends AppCompatActivity {

    private AutoCompleteTextView buscar;
    private TextView titulo,definicion;
    /**
     * Maps each word to its definition; claves holds the same words in the order the JSON object
     * yields them and supplies the suggestions.
     */
    private HashMap<String,String> diccionario;
    private ArrayList claves;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diccionario);
        inicializarComponentes();

        Log.d("size",""+diccionario.size());
    }


    /**
     * Cargar el diccionario desde el archivo dicc.json
     * en assets
     */
    public void cargarDiccionario() {
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            Iterator keys = obj.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Log.d("key", key);
                // Each top-level value must be a string, or the cast throws ClassCastException; if
                // the file cannot be parsed, the error is logged and both collections stay empty.
                String value = (String) obj.get(key);
                claves.add(key);
                diccionario.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Inicializar los componentes gráficos y las variables importantes
     * Tambien se le coloca el evento clic al componente que hace las búsquedas
     */
    public void inicializarComponentes(){
        // Both collections must exist before cargarDiccionario fills them, and the adapter is
        // built after loading so it starts with every word.
        claves = new ArrayList();
        diccionario=new HashMap<>();
        cargarDiccionario();
        titulo=findViewById(R.id.tituloPalabra);
        definicion=findViewById(R.id.definicionPalabra);
        buscar=findViewById(R.id.buscar);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
        R.layout.custom_auto,claves);

        buscar.setAdapter(adapter);
        buscar.setTextColor(getResources().getColor(R.color.colorPrimary));
        buscar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item=(String)parent.getItemAtPosition(position);
                titulo.setText(item);
                // item is one of the keys, so the lookup returns its definition.
                definicion.setText(diccionario.get(item));
                InputMethodManager inputManager=(InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getCurrentFocus()
                .getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

    }


    /**
     * Método para leer el archivo json del diccionario
     * @return String con contenido del json
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getAssets().open("dicc.json");

            // available is taken as the whole file size, and one read call fills a buffer of that
            // size; the bytes are then decoded as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


}
