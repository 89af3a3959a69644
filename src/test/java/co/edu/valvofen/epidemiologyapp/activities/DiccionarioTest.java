/*
 * Robolectric test of the Diccionario activity. It checks that the autocomplete field first offers
 * every entry of the bundled dicc.json asset. It then types a prefix, waits for the asynchronous
 * filter, and picks a suggestion. Last, it checks the title, the definition and that the keyboard
 * is closed.
 */
package co.edu.valvofen.epidemiologyapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import co.edu.valvofen.epidemiologyapp.R;

/** The dictionary, fed from assets/dicc.json. */
@RunWith(RobolectricTestRunner.class)
public class DiccionarioTest {

    /**
     * Copies the adapter's items in order so a whole suggestion list can be compared in one
     * assertion. It assumes every item is a String.
     */
    private static List<String> sugerencias(ListAdapter adapter) {
        List<String> lista = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) lista.add((String) adapter.getItem(i));
        return lista;
    }

    @Test
    public void buscaSugiereYMuestraLaDefinicion() throws Exception {
        Diccionario d = Robolectric.buildActivity(Diccionario.class).setup().get();
        AutoCompleteTextView buscar = d.findViewById(R.id.buscar);
        // The \\A delimiter matches only at the start of the input, so next() returns the whole
        // asset as one token.
        JSONObject asset = new JSONObject(new Scanner(d.getAssets().open("dicc.json"), "UTF-8").useDelimiter("\\A").next());
        // Before any typing, the adapter holds one suggestion per key of the JSON object.
        assertEquals(asset.length(), buscar.getAdapter().getCount());

        // The user types in buscar: it has the focus and the keyboard is open.
        buscar.requestFocus();
        shadowOf(d).setCurrentFocus(buscar);
        InputMethodManager teclado = (InputMethodManager) d.getSystemService(Context.INPUT_METHOD_SERVICE);
        teclado.showSoftInput(buscar, 0);
        buscar.setText("se");
        // The adapter filters on a background thread and publishes on the main one.
        for (int i = 0; i < 200 && buscar.getAdapter().getCount() == asset.length(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> terminos = sugerencias(buscar.getAdapter());
        // The prefix "se" is expected to match exactly these two terms, in this order.
        assertEquals(Arrays.asList("sensibilidad", "sesgo"), terminos);

        buscar.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 is "sesgo". performCompletion then acts as if that row had been tapped.
        buscar.setListSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        buscar.performCompletion();
        assertEquals("sesgo", ((TextView) d.findViewById(R.id.tituloPalabra)).getText().toString());
        assertEquals(asset.getString("sesgo"), ((TextView) d.findViewById(R.id.definicionPalabra)).getText().toString());
        // Picking a term is expected to hide the keyboard that was opened above.
        assertFalse(shadowOf(teclado).isSoftInputVisible());
    }
}
