/*
 * Checks FutbolActivity, the main screen: its tournament title and list, the bottom bar swapping
 * fragments in main_container, the routing of a notification's mensaje extra to a screen, and
 * switching tournaments from the list. open builds the activity with an optional mensaje extra and
 * idles the main looper, so fragment transactions and other work posted during setup have run
 * before anything is asserted. The tournament comes from the favourite row written by
 * storeFavourite, and the last test reads that row back through the Room DAO after a tap.
 */
package com.zalrebex.canchacarmelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.fragment.inicio.NoticiasFragment;
import com.zalrebex.fragment.resultado.ResultadoFragment;
import com.zalrebex.fragment.sanciones.SancionesFragment;
import com.zalrebex.tabfragment.fixture.TabFixtureFragment;
import com.zalrebex.tabfragment.posicion.TabPosicionFragment;
import com.zalrebex.tabfragment.resultado.TabResultadoFragment;
import com.zalrebex.tabfragment.sanciones.TabSancionesFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FutbolActivityTest extends AppTest {

    private static FutbolActivity open(String mensaje) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FutbolActivity.class);
        // With null the extra is left out entirely, which is the plain launch without a
        // notification.
        if (mensaje != null) {
            intent.putExtra("mensaje", mensaje);
        }
        FutbolActivity activity = Robolectric.buildActivity(FutbolActivity.class, intent).setup().get();
        // Runs work posted during setup, such as fragment commits, so shown() sees the final
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment shown(FutbolActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static String title(FutbolActivity activity) {
        return ((TextView) activity.findViewById(R.id.tituloTorneo)).getText().toString();
    }

    private static ListView torneos(FutbolActivity activity) {
        ListView list = activity.findViewById(R.id.listViewTorneos);
        // Polls until the tournaments request has answered and the list has its adapter.
        waitFor("getTorneos", () -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void mainScreenShowsTournamentListsTournamentsAndSwapsTabs() throws Exception {
        storeFavourite();
        FutbolActivity activity = open(null);
        assertEquals("Liga Carmelo 2026", title(activity));
        ListView list = torneos(activity);
        // Two tournaments, the one at position 1 being Copa Senior 2026.
        assertEquals(2, list.getAdapter().getCount());
        TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.textViewNombreTorneoLista);
        assertEquals("Copa Senior 2026", second.getText().toString());
        assertTrue(shown(activity) instanceof NoticiasFragment);

        BottomNavigationView bar = activity.findViewById(R.id.nav_view);
        int[] tabs = {R.id.navigation_resultados, R.id.navigation_posiciones, R.id.navigation_sanciones,
                R.id.navigation_fixture, R.id.navigation_home};
        Class<?>[] fragments = {TabResultadoFragment.class, TabPosicionFragment.class, TabSancionesFragment.class,
                TabFixtureFragment.class, NoticiasFragment.class};
        // Visits every tab in order and ends on home, so news is shown again after having been
        // left.
        for (int i = 0; i < tabs.length; i++) {
            bar.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment tab = shown(activity);
            assertEquals(fragments[i], tab.getClass());
            assertEquals(tabs[i], bar.getSelectedItemId());
            // Each tab starts requests of its own; draining them before the next click keeps
            // answers from landing on a fragment that has already been replaced.
            waitForRequests();
        }
    }

    @Test
    public void notificationMessageRoutesToItsScreen() {
        storeFavourite();
        // Both "N" and "CTA" leave the news fragment in place.
        assertTrue(shown(open("N")) instanceof NoticiasFragment);
        assertTrue(shown(open("CTA")) instanceof NoticiasFragment);
        Fragment sanciones = shown(open("S,1"));
        assertTrue(sanciones instanceof SancionesFragment);
        // The sanctions fragment receives the whole message unchanged as param1.
        assertEquals("S,1", sanciones.getArguments().getString("param1"));

        // The results tab must keep the message: selecting the tab must not replace it by a bare one.
        String fecha = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis() - 5 * 86400000L).toString();
        for (String mensaje : new String[] {"R", "PA,2,x," + fecha, "R,1,x," + fecha}) {
            FutbolActivity activity = open(mensaje);
            // The message doubles as the failure text, so a failing case names which message
            // broke.
            assertEquals(mensaje, R.id.navigation_resultados,
                    ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId());
            Fragment tab = shown(activity);
            assertTrue(mensaje, tab instanceof TabResultadoFragment);
            Fragment resultado = tab.getChildFragmentManager().findFragmentById(R.id.containerTabResultado);
            // The inner results fragment inside the tab must receive the message as param1.
            assertEquals(mensaje, resultado.getArguments().getString("param1"));
        }
        // ResultadoFragment's static fields are left as set by the last message, "R,1,x,…", so
        // they hold its date and "1".
        assertEquals(fecha, ResultadoFragment.fecha_aux);
        assertEquals("1", ResultadoFragment.idCancha);
    }

    @Test
    public void tappingATournamentReopensTheScreenOnIt() {
        storeFavourite();
        FutbolActivity activity = open(null);
        ListView list = torneos(activity);
        activity.findViewById(R.id.content_hamburger).performClick();
        // Advances the looper by 600 ms so the menu opened by the hamburger has finished appearing
        // before a row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list.getChildAt(1).findViewById(R.id.linearLayoutTorneo).performClick();

        // The tap stores the chosen tournament in the favourite row: id 2, its name and photo in
        // the aux columns, and the change flag set.
        ItemDB row = AppDataBase.getAppDatabase(activity).userDao().getEquipoFavorito();
        assertEquals("2", row.getId_torneo());
        assertEquals("Copa Senior 2026", row.getNombre_torneo_aux());
        assertEquals("http://localhost:8089/img/torneo2.png", row.getFoto_torneo_aux());
        assertTrue(row.isCambio());
        // The screen finishes itself and starts a new FutbolActivity, whose title then shows the
        // chosen tournament.
        assertTrue(activity.isFinishing());
        assertEquals("Copa Senior 2026", title(follow(FutbolActivity.class)));
    }
}
