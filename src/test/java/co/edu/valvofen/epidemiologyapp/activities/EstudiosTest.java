/*
 * Robolectric tests for the Arbol question screens and the activities they lead to. Each test
 * drives Arbol by clicking its si and no buttons, or opens Estudios or ImagenResumenEstudio with a
 * chosen extra. They check each end point's text, the Estudios page it opens, how back steps out
 * of Arbol, the formatted content Estudios shows for each key, and the drag and pinch handling of
 * TouchImageView. toque builds the touch events that TouchImageView is fed.
 */
package co.edu.valvofen.epidemiologyapp.activities;

import static co.edu.valvofen.epidemiologyapp.activities.NavegacionTest.assertAbre;
import static co.edu.valvofen.epidemiologyapp.activities.NavegacionTest.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.edu.valvofen.epidemiologyapp.R;
import co.edu.valvofen.epidemiologyapp.custom.TouchImageView;

/** The decision tree, the study pages and the summary image. */
@RunWith(RobolectricTestRunner.class)
public class EstudiosTest {

    /**
     * Starts a new Arbol and clicks the given button ids in order, one int per answer.
     */
    private static Arbol arbol(int... respuestas) {
        Arbol arbol = Robolectric.buildActivity(Arbol.class).setup().get();
        for (int boton : respuestas) arbol.findViewById(boton).performClick();
        return arbol;
    }

    private static String texto(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A null estudio leaves the extra out entirely, so the path where the extra is missing is also
     * tested.
     */
    private static Estudios estudios(String estudio) {
        Intent in = new Intent();
        if (estudio != null) in.putExtra("estudio", estudio);
        return Robolectric.buildActivity(Estudios.class, in).setup().get();
    }

    @Test
    public void cadaHojaDelArbolAbreSuEstudio() {
        // Each row holds the answers, the string expected in pregunta at that point, and the
        // estudio extra that mas sends. Two answers reach an end point on every path except no
        // then no, which needs a third.
        Object[][] hojas = {
                {new int[]{R.id.si, R.id.si}, R.string.estudio_expe, "Experimental"},
                {new int[]{R.id.si, R.id.no}, R.string.estudio_cuasi_expe, "Cuasi"},
                {new int[]{R.id.no, R.id.si}, R.string.estudio_obsAnal_preg, "AnaliticoCohorte"},
                {new int[]{R.id.no, R.id.no, R.id.si}, R.string.estudio_descLon, "DescriptivoLongitudinal"},
                {new int[]{R.id.no, R.id.no, R.id.no}, R.string.estudio_cohoTras, "CorteTransversal"},
        };
        for (Object[] hoja : hojas) {
            Arbol arbol = arbol((int[]) hoja[0]);
            assertEquals(arbol.getString((int) hoja[1]), texto(arbol, R.id.pregunta));
            // At an end point si is hidden, so no further answer can be given.
            assertEquals(View.INVISIBLE, arbol.findViewById(R.id.si).getVisibility());
            assertAbre(pulsar(arbol, R.id.mas), Estudios.class, "estudio", (String) hoja[2]);
            // Opening the study also finishes Arbol.
            assertTrue(arbol.isFinishing());
        }
        // The no, si end point also shows exp, which opens CasoControl instead of the study that
        // mas opens.
        Arbol analitico = arbol(R.id.no, R.id.si);
        assertAbre(pulsar(analitico, R.id.exp), Estudios.class, "estudio", "CasoControl");
    }

    @Test
    public void atrasVuelveALaPrimeraPreguntaYLuegoCierra() {
        Arbol arbol = arbol(R.id.no, R.id.si);
        // From the no, si end point, one back press returns straight to the first question. The
        // end-point controls are hidden again, descripcion is cleared, and the activity stays
        // open.
        arbol.onBackPressed();
        assertEquals(arbol.getString(R.string.expo_preg), texto(arbol, R.id.pregunta));
        assertEquals(View.VISIBLE, arbol.findViewById(R.id.si).getVisibility());
        assertEquals(View.INVISIBLE, arbol.findViewById(R.id.mas).getVisibility());
        assertEquals(View.INVISIBLE, arbol.findViewById(R.id.exp).getVisibility());
        assertEquals("", texto(arbol, R.id.descripcion));
        assertEquals(arbol.getString(R.string.mas), texto(arbol, R.id.mas));
        assertFalse(arbol.isFinishing());
        arbol.findViewById(R.id.si).performClick();
        assertEquals(arbol.getString(R.string.asig_preg), texto(arbol, R.id.pregunta));
        // After one si answer, two back presses are needed: the first leaves asig_preg, the second
        // closes Arbol.
        arbol.onBackPressed();
        arbol.onBackPressed();
        assertTrue(arbol.isFinishing());
    }

    @Test
    public void estudiosMuestraElTituloYElTextoFormateadoDeCadaClave() {
        // Maps each key to its expected title string. AnaliticoCohorte's title is analit2, not the
        // string Arbol shows at that end point.
        Object[][] claves = {
                {"Experimental", R.string.estudio_expe}, {"Cuasi", R.string.estudio_cuasi_expe},
                {"AnaliticoCohorte", R.string.analit2}, {"DescriptivoLongitudinal", R.string.estudio_descLon},
                {"CorteTransversal", R.string.estudio_cohoTras}, {"CasoControl", R.string.titCasocontrol},
                {"Necesarios", R.string.titNece}, {"PruebasDiagnosticas", R.string.prueDiag},
                {"Economicos", R.string.anaEcon}, {"Ecologicos", R.string.ecol},
                {"Prediccion", R.string.estPre}, {"Cualitativos", R.string.disCua},
        };
        for (Object[] clave : claves) {
            Estudios e = estudios((String) clave[0]);
            assertEquals(e.getString((int) clave[1]), texto(e, R.id.titulo));
            CharSequence texto = ((TextView) e.findViewById(R.id.textoEstudios)).getText();
            // The markup must be parsed, not shown raw: no '<' may remain and at least one
            // StyleSpan must exist. The message is the text itself, to ease debugging.
            assertFalse(texto.toString(), texto.toString().contains("<"));
            assertTrue(((Spanned) texto).getSpans(0, texto.length(), StyleSpan.class).length > 0);
            // Only Economicos shows the mas button.
            assertEquals(clave[0].equals("Economicos") ? View.VISIBLE : View.GONE,
                    e.findViewById(R.id.mas).getVisibility());
        }
        // A missing key and an unknown key both leave the title and the text empty instead of
        // failing.
        for (String sinClave : new String[]{null, "Otro"}) {
            Estudios e = estudios(sinClave);
            assertEquals("", texto(e, R.id.titulo));
            assertEquals("", texto(e, R.id.textoEstudios));
        }
    }

    @Test
    public void economicosAbreElCuadroYAtrasAbreDisenoEstudios() {
        Estudios e = estudios("Economicos");
        assertAbre(pulsar(e, R.id.mas), ImagenResumenEstudio.class, "tipo", "cuadro");
        // Back from Economicos does not just return: it starts DisenoEstudios and finishes itself.
        e.onBackPressed();
        assertAbre(shadowOf(e).getNextStartedActivity(), DisenoEstudios.class, null, null);
        assertTrue(e.isFinishing());
    }

    /**
     * Builds an event with one pointer per x,y pair, with pointer ids 0 to n-1. For example,
     * (100,100,200,100) gives two pointers, at (100,100) and (200,100).
     */
    private static MotionEvent toque(int accion, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, accion, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void laImagenResumenSeAmpliaYSeDesplaza() {
        TouchImageView imagen = null;
        // Both tipo values are checked for their drawable. The gesture steps below then use the
        // view from the last activity, "arbol".
        for (String tipo : new String[]{"cuadro", "arbol"}) {
            ImagenResumenEstudio a = Robolectric.buildActivity(ImagenResumenEstudio.class,
                    new Intent().putExtra("tipo", tipo)).setup().get();
            imagen = a.findViewById(R.id.imagen);
            int esperada = tipo.equals("arbol") ? R.drawable.arbol : R.drawable.economicos;
            assertEquals(a.getResources().getDrawable(esperada).getConstantState(),
                    imagen.getDrawable().getConstantState());
        }
        float[] m = new float[9];

        // A drag from (10,10) to (40,50) adds a translation of 30, 40 onto the identity matrix.
        imagen.dispatchTouchEvent(toque(MotionEvent.ACTION_DOWN, 10, 10));
        imagen.dispatchTouchEvent(toque(MotionEvent.ACTION_MOVE, 40, 50));
        imagen.dispatchTouchEvent(toque(MotionEvent.ACTION_UP, 40, 50));
        imagen.getImageMatrix().getValues(m);
        assertEquals(30, m[Matrix.MTRANS_X], 0.001);
        assertEquals(40, m[Matrix.MTRANS_Y], 0.001);

        imagen.dispatchTouchEvent(toque(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger has action index 1 in the upper bits and is 100 from the first.
        imagen.dispatchTouchEvent(toque(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        // The fingers spread to 200 apart, so the scale is 200/100 = 2 about (150,100). The
        // earlier translation leaves the scale entries at 1 × 2.
        imagen.dispatchTouchEvent(toque(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        imagen.getImageMatrix().getValues(m);
        assertEquals(2, m[Matrix.MSCALE_X], 0.001);
        assertEquals(2, m[Matrix.MSCALE_Y], 0.001);
    }
}
