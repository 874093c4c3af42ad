/*
 * Exercises SplashActivity's routing. With no network, it shows the connect layout, and its
 * cerrarApp button relaunches the splash. Online, it waits at least two seconds and then starts
 * FavoritoActivity when no favourite is stored, or FutbolActivity when one is. The splash() helper
 * launches with mensaje "N" and an optional id_disciplina, then waits for the next started
 * activity and checks the delay. The DAO is read afterwards to see how the stored favourite's
 * id_disciplina and cambio ended up.
 */
package com.zalrebex.canchacarmelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDAO;
import com.zalrebex.base.ItemDB;
import com.zalrebex.canchacarmelo.menu.FavoritoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

    private static SplashActivity splash(String idDisciplina) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("mensaje", "N");
        // null leaves the extra out, unlike "", which is still passed and tested separately.
        if (idDisciplina != null) {
            intent.putExtra("id_disciplina", idDisciplina);
        }
        // Taken before setup, so the measured time covers the splash's whole start.
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.conectarseLayout).getVisibility());
        // peek leaves the intent queued, so callers can still take it with getNextStartedActivity
        // or follow().
        waitFor("the splash to route", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue("routes after the 2 s delay", System.currentTimeMillis() - start >= 2000);
        return splash;
    }

    private static ItemDAO dao() {
        return AppDataBase.getAppDatabase(RuntimeEnvironment.getApplication()).userDao();
    }

    @Test
    public void offlineShowsConnectLayoutAndRetryRelaunchesSplash() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device looks offline before the splash is built.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.conectarseLayout).getVisibility());

        splash.findViewById(R.id.cerrarApp).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting its replacement.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutFavouriteOpensFavoritoAfterDelay() {
        SplashActivity splash = splash(null);
        assertTrue(splash.isFinishing());
        FavoritoActivity favorito = follow(FavoritoActivity.class);
        GridView grid = favorito.findViewById(R.id.gridViewFavorito);
        waitFor("the clubs", () -> grid.getAdapter() != null);
        // The seed holds four clubs to choose from.
        assertEquals(4, grid.getAdapter().getCount());
    }

    @Test
    public void favouriteOpensFutbolRewritingDisciplinaAndResettingCambio() {
        storeFavourite();
        // Gives the stored favourite a pending tournament change with cambio set to true, so the
        // test can see the splash reset it.
        dao().updateTorneoById("2", "Copa Senior 2026", "http://localhost:8089/img/torneo2.png", true, 1);

        // The id "2" passed in must be what the stored row holds afterwards.
        splash("2");
        ItemDB row = dao().getEquipoFavorito();
        assertEquals("2", row.getId_disciplina());
        assertFalse(row.isCambio());
        FutbolActivity futbol = follow(FutbolActivity.class);
        // cambio is false again, so the main screen shows the stored tournament, not the _aux one
        assertEquals("Liga Carmelo 2026", ((TextView) futbol.findViewById(R.id.tituloTorneo)).getText().toString());
    }

    @Test
    public void zeroOrEmptyDisciplinaKeepsStoredOne() {
        storeFavourite();
        // Both "0" and "" leave the stored discipline "1" in place, and the app still goes to
        // FutbolActivity with mensaje "N".
        for (String id : new String[] {"0", ""}) {
            splash(id);
            // get rather than peek removes this pass's intent, so the next pass checks a fresh
            // one.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(FutbolActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("N", next.getStringExtra("mensaje"));
            assertEquals("1", dao().getEquipoFavorito().getId_disciplina());
        }
    }
}
