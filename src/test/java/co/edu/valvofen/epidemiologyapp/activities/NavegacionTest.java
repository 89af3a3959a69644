/*
 * Robolectric tests for the menu activities. Each tap goes through pulsar, which returns the
 * intent Robolectric recorded as started, and assertAbre checks that intent's target class and, if
 * asked, one string extra. Both helpers are package-level and also used by the other test classes
 * here. The launcher test resolves the package's launch intent first, so Menu is started the same
 * way the system starts the app.
 */
package co.edu.valvofen.epidemiologyapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import co.edu.valvofen.epidemiologyapp.R;

/** The menus, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class NavegacionTest {

    /** Taps a button and returns the intent that it started, if any. */
    static Intent pulsar(Activity actividad, int boton) {
        actividad.findViewById(boton).performClick();
        // getNextStartedActivity takes the recorded intent off Robolectric's list. Each call
        // therefore sees only the intent its own tap started, or null if the tap started nothing.
        return shadowOf(actividad).getNextStartedActivity();
    }

    /**
     * Needs a non-null intent with an explicit component. When extra is null, only the target
     * class is compared and valor is ignored.
     */
    static void assertAbre(Intent intent, Class<?> clase, String extra, String valor) {
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        if (extra != null) assertEquals(valor, intent.getStringExtra(extra));
    }

    @Test
    public void elLanzadorAbreMenuYSusTresEntradas() {
        Context app = RuntimeEnvironment.getApplication();
        Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Menu.class.getName(), lanzador.getComponent().getClassName());
        Menu menu = Robolectric.buildActivity(Menu.class, lanzador).setup().get();
        assertAbre(pulsar(menu, R.id.diseno), MenuEstudios.class, null, null);
        assertAbre(pulsar(menu, R.id.diccionario), Diccionario.class, null, null);
        assertAbre(pulsar(menu, R.id.calculadoras), Calculadoras.class, null, null);
        // Opening the submenus leaves Menu running.
        assertFalse(menu.isFinishing());
    }

    @Test
    public void menuEstudios() {
        MenuEstudios menu = Robolectric.buildActivity(MenuEstudios.class).setup().get();
        assertAbre(pulsar(menu, R.id.conceptos), Estudios.class, "estudio", "Necesarios");
        assertAbre(pulsar(menu, R.id.otrosDisenos), MenuOtrosEstudios.class, null, null);
        // otrosDisenos keeps MenuEstudios open, while clasicos, checked after it, finishes it.
        assertFalse(menu.isFinishing());
        assertAbre(pulsar(menu, R.id.clasicos), DisenoEstudios.class, null, null);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void menuOtrosEstudios() {
        MenuOtrosEstudios menu = Robolectric.buildActivity(MenuOtrosEstudios.class).setup().get();
        assertAbre(pulsar(menu, R.id.clasicos), Estudios.class, "estudio", "PruebasDiagnosticas");
        assertAbre(pulsar(menu, R.id.economicos), Estudios.class, "estudio", "Economicos");
        assertAbre(pulsar(menu, R.id.ecologicos), Estudios.class, "estudio", "Ecologicos");
        assertAbre(pulsar(menu, R.id.prediccion), Estudios.class, "estudio", "Prediccion");
        assertAbre(pulsar(menu, R.id.cualitativos), Estudios.class, "estudio", "Cualitativos");
    }

    @Test
    public void disenoEstudios() {
        DisenoEstudios menu = Robolectric.buildActivity(DisenoEstudios.class).setup().get();
        assertAbre(pulsar(menu, R.id.empezar), Arbol.class, null, null);
        assertAbre(pulsar(menu, R.id.resumen), ImagenResumenEstudio.class, "tipo", "arbol");
        Intent info = pulsar(menu, R.id.info);
        // info hands a web page to ACTION_VIEW instead of opening one of the app's activities.
        assertEquals(Intent.ACTION_VIEW, info.getAction());
        assertEquals("http://www.openepi.com/Menu/OE_Menu.htm", info.getDataString());
    }

    @Test
    public void calculadorasAbrenTabla2x2() {
        Calculadoras menu = Robolectric.buildActivity(Calculadoras.class).setup().get();
        assertAbre(pulsar(menu, R.id.asociacion), Tabla2x2.class, "tabla", "Asociacion");
        assertAbre(pulsar(menu, R.id.diagnosticas), Tabla2x2.class, "tabla", "Diagnosticas");
        assertAbre(pulsar(menu, R.id.concordancia), Tabla2x2.class, "tabla", "Concordancia");
        assertAbre(pulsar(menu, R.id.probabilidades), Tabla2x2.class, "tabla", "Probabilidades");
    }

    @Test
    public void jiYTamanoDeMuestraSoloAvisan() {
        Calculadoras menu = Robolectric.buildActivity(Calculadoras.class).setup().get();
        String work = menu.getString(R.string.work);
        for (int boton : new int[]{R.id.ji, R.id.tamMues}) {
            // Resetting makes sure the toast read next comes from this button and not the previous
            // one.
            ShadowToast.reset();
            // These two buttons start nothing and only show the work string as a toast.
            assertNull(pulsar(menu, boton));
            assertEquals(work, ShadowToast.getTextOfLatestToast());
        }
    }
}
