/*
 * Robolectric tests for the Tabla2x2 activity in each of its modes. Each mode is opened through
 * the Calculadoras button that sets its "tabla" extra, except Ji, which is opened by extra. Four
 * cell counts are typed and calcular is clicked. The totals, the resp fields, the labels and the
 * visibility are then compared with numbers worked by hand. Further tests check the warning on a
 * blank or lone-dot cell, and that refrescar clears the table before a new run.
 */
package co.edu.valvofen.epidemiologyapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import co.edu.valvofen.epidemiologyapp.R;

/** The 2x2-table calculators on the worked examples of Tabla2x2's comments. */
@RunWith(RobolectricTestRunner.class)
public class Tabla2x2Test {

    /**
     * The result fields in order. assertResultados compares only as many of them as strings it is
     * given.
     */
    private static final int[] RESP = {R.id.resp1, R.id.resp2, R.id.resp3, R.id.resp4, R.id.resp5, R.id.resp6};

    /** Opens the table as Calculadoras does, by the given button. */
    private static Tabla2x2 abrir(int boton) {
        Calculadoras menu = Robolectric.buildActivity(Calculadoras.class).setup().get();
        return Robolectric.buildActivity(Tabla2x2.class, NavegacionTest.pulsar(menu, boton)).setup().get();
    }

    /**
     * val1 and val2 are row 1 and val3 and val4 are row 2, as the totals in asociacion confirm:
     * 10+20=30 and 10+5=15.
     */
    private static void calcular(Tabla2x2 t, String... celdas) {
        int[] campos = {R.id.val1, R.id.val2, R.id.val3, R.id.val4};
        for (int i = 0; i < 4; i++) ((TextView) t.findViewById(campos[i])).setText(celdas[i]);
        t.findViewById(R.id.calcular).performClick();
    }

    private static String texto(Tabla2x2 t, int id) {
        return ((TextView) t.findViewById(id)).getText().toString();
    }

    private static void assertResultados(Tabla2x2 t, String... esperados) {
        for (int i = 0; i < esperados.length; i++) assertEquals("resp" + (i + 1), esperados[i], texto(t, RESP[i]));
    }

    private static void assertVisibilidad(Tabla2x2 t, int visibilidad, int... ids) {
        for (int id : ids) assertEquals(visibilidad, t.findViewById(id).getVisibility());
    }

    @Test
    public void asociacion() {
        Tabla2x2 t = abrir(R.id.asociacion);
        assertEquals(t.getString(R.string.tab_titu_aso), texto(t, R.id.titulo));
        assertEquals("   " + t.getString(R.string.tab_si) + "   ", texto(t, R.id.titCol1));
        // With cells 10, 20, 5, 65 the rows total 30 and 70, the columns 15 and 85, and n is 100.
        calcular(t, "10", "20", "5", "65");
        assertEquals("30", texto(t, R.id.totalRow1));
        assertEquals("70", texto(t, R.id.totalRow2));
        assertEquals("15", texto(t, R.id.totalCol1));
        assertEquals("85", texto(t, R.id.totalCol2));
        assertEquals("100", texto(t, R.id.totalRowCol));
        // Here 0.15 is 15/100, 0.333 is 10/30, and 0.071 is 5/70. 4.667 is 0.333 divided by 0.071,
        // and 6.5 is 10·65/(20·5). Results have three decimals and no trailing zeros.
        assertResultados(t, "15", "0.15", "0.333", "0.071", "4.667", "6.5");
        assertEquals(t.getString(R.string.labAsoc5), texto(t, R.id.lab5));
        assertVisibilidad(t, View.VISIBLE, R.id.descripcion);
        assertTrue(texto(t, R.id.descripcion).contains("Riesgo relativo"));
    }

    @Test
    public void diagnosticas() {
        Tabla2x2 t = abrir(R.id.diagnosticas);
        assertEquals(t.getString(R.string.tab_titu_prue), texto(t, R.id.titulo));
        calcular(t, "90", "20", "10", "80");
        // Here 0.9 is 90/100, 0.8 is 80/100, 0.818 is 90/110, 0.889 is 80/90, and 0.85 is
        // (90+80)/200.
        assertResultados(t, "0.9", "0.8", "0.818", "0.889", "0.85");
        assertVisibilidad(t, View.INVISIBLE, R.id.lab6, R.id.lab7, R.id.lab8, R.id.resp6, R.id.resp7, R.id.resp8);
    }

    @Test
    public void concordancia() {
        Tabla2x2 t = abrir(R.id.concordancia);
        assertEquals(t.getString(R.string.tab_titu_conc), texto(t, R.id.titulo));
        calcular(t, "40", "10", "5", "45");
        // Observed agreement is (40+45)/100 = 0.85. Expected agreement is (50·45+50·55)/100² =
        // 0.5. That gives (0.85−0.5)/(1−0.5) = 0.7.
        assertResultados(t, "", "0.7", "", "0.85", "0.5");
        assertEquals(t.getString(R.string.conc_desc), texto(t, R.id.descripcion));
    }

    @Test
    public void probabilidades() {
        Tabla2x2 t = abrir(R.id.probabilidades);
        calcular(t, "10", "20", "5", "65");
        // In this mode the results are the two row totals followed by the two column totals.
        assertResultados(t, "30", "70", "15", "85");
        assertVisibilidad(t, View.INVISIBLE, R.id.lab5, R.id.resp5, R.id.lab8, R.id.resp8);
        assertEquals("", texto(t, R.id.colTotal));
        assertEquals("", texto(t, R.id.rowTotal));
        for (int id : new int[]{R.id.totalRow1, R.id.totalRow2, R.id.totalCol1, R.id.totalCol2, R.id.totalRowCol}) {
            assertEquals(Color.WHITE, ((ColorDrawable) t.findViewById(id).getBackground()).getColor());
        }
    }

    @Test
    public void jiPorSuExtra() {
        // Calculadoras' ji button only shows a toast, so this mode is reached by its extra alone.
        Tabla2x2 t = Robolectric.buildActivity(Tabla2x2.class, new Intent().putExtra("tabla", "Ji")).setup().get();
        assertEquals(t.getString(R.string.tab_titu_ji), texto(t, R.id.titulo));
        calcular(t, "10", "20", "5", "65");
        assertEquals(t.getString(R.string.labJi11), texto(t, R.id.lab11));
        // The four expected counts add up to n.
        assertResultados(t, "", "¿?", "4.5", "25.5", "10.5", "59.5");
    }

    @Test
    public void unCampoVacioOSoloUnPuntoSoloAvisa() {
        // Both a blank cell and a lone "." are rejected: only the campos toast appears, and no
        // total or result is filled in.
        for (String campo : new String[]{"", "."}) {
            Tabla2x2 t = abrir(R.id.asociacion);
            ShadowToast.reset();
            calcular(t, "10", campo, "5", "65");
            assertEquals(t.getString(R.string.campos), ShadowToast.getTextOfLatestToast());
            assertEquals("", texto(t, R.id.totalRowCol));
            assertResultados(t, "");
        }
    }

    @Test
    public void refrescarLimpiaYUnNuevoCalculoSeMuestra() {
        Tabla2x2 t = abrir(R.id.diagnosticas);
        calcular(t, "90", "20", "10", "80");
        // refrescar empties the inputs and totals and hides the results, the description and
        // itself.
        t.findViewById(R.id.refrescar).performClick();
        assertEquals("", texto(t, R.id.val1));
        assertEquals("", texto(t, R.id.totalRowCol));
        assertVisibilidad(t, View.INVISIBLE, R.id.lab1, R.id.resp1, R.id.descripcion, R.id.refrescar);

        calcular(t, "40", "10", "5", "45");
        // Same formulas on new cells: 40/45, 45/55, 40/50, 45/50 and 85/100. This shows nothing is
        // left over from the first run.
        assertResultados(t, "0.889", "0.818", "0.8", "0.9", "0.85");
        assertVisibilidad(t, View.VISIBLE, R.id.lab1, R.id.resp1, R.id.resp5, R.id.descripcion, R.id.refrescar);
        // The new run shows the results again, but diagnostic mode keeps the sixth row hidden.
        assertVisibilidad(t, View.INVISIBLE, R.id.lab6, R.id.resp6);
    }
}
