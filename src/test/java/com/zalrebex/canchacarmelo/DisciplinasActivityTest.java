/*
 * Tests DisciplinasActivity, the screen that registers a club's chosen teams. open sets the
 * FavoritoActivity statics and the extras that the favourite screen would leave, builds the
 * activity and waits until every team row is laid out. The tests then flip row switches, press the
 * finish button and check the stored Room row through the DAO, the league server's registrations
 * by id_token, and the dialog or toasts shown. They also check whether FutbolActivity was started
 * next. AppTest resets the database and request singletons before each test, so every test begins
 * with no stored favourite.
 */
package com.zalrebex.canchacarmelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDAO;
import com.zalrebex.base.ItemDB;
import com.zalrebex.canchacarmelo.menu.DisciplinasActivity;
import com.zalrebex.canchacarmelo.menu.FavoritoActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DisciplinasActivityTest extends AppTest {

    /**
     * The database is fetched again on each call, because AppTest clears the singleton before
     * every test.
     */
    private static ItemDAO dao() {
        return AppDataBase.getAppDatabase(RuntimeEnvironment.getApplication()).userDao();
    }

    /** DisciplinasActivity for a club of tournament 1 as FavoritoActivity leaves it after the tap, teams loaded. */
    private static DisciplinasActivity open(String idInstitucion, String nombre) {
        // Without explicit tournament arguments, tournament 1, "Liga Carmelo 2026", is used.
        return open(idInstitucion, nombre, "1", "Liga Carmelo 2026");
    }

    private static DisciplinasActivity open(String idInstitucion, String nombre, String idTorneo, String torneo) {
        // itemDB is null when no favourite has been stored yet. That is the first-registration
        // case; otherwise the stored row is used.
        FavoritoActivity.itemDB = dao().getEquipoFavorito();
        FavoritoActivity.id_institucion = idInstitucion;
        // The photo URLs are built from the ids against the test server on port 8089, so club "4"
        // gets img/club4.png.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisciplinasActivity.class)
                .putExtra("id_institucion", idInstitucion)
                .putExtra("nombre_institucion", nombre)
                .putExtra("foto_institucion", "http://localhost:8089/img/club" + idInstitucion + ".png")
                .putExtra("id_torneo", idTorneo)
                .putExtra("nombre_torneo", torneo)
                .putExtra("foto_torneo", "http://localhost:8089/img/torneo" + idTorneo + ".png")
                .putExtra("token", "tok-dev");
        DisciplinasActivity activity = Robolectric.buildActivity(DisciplinasActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.parallaxListView);
        // The wait ends only when the child count equals the adapter count, meaning every row is
        // laid out. pick relies on that, because it maps a position straight to getChildAt.
        waitFor("the teams", () -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
        return activity;
    }

    private static void pick(DisciplinasActivity activity, int position) {
        ListView list = activity.findViewById(R.id.parallaxListView);
        // Flipping the row's switch marks that team as chosen.
        list.getChildAt(position).findViewById(R.id.switchDisciplina).performClick();
    }

    private static void confirm(DisciplinasActivity activity) {
        activity.findViewById(R.id.materialButtonFinalizar).performClick();
    }

    private static void waitForNextActivity() {
        // peek leaves the intent in the queue, so follow or getNextStartedActivity can still take
        // it afterwards.
        waitFor("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void pickedTeamsAreRegisteredStoredAndFutbolOpens() {
        DisciplinasActivity activity = open("1", "Atlético Carmelo");
        ListView list = activity.findViewById(R.id.parallaxListView);
        // Club 1 has three teams in tournament 1. Row 0 is "Primera".
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Primera", ((TextView) list.getChildAt(0).findViewById(R.id.textViewNombreDisciplina)).getText().toString());

        pick(activity, 0);
        // Rows 0 and 2 are teams 1 and 9, so the stored and registered id list reads "1,9".
        pick(activity, 2);
        confirm(activity);
        waitForNextActivity();

        ItemDB row = dao().getEquipoFavorito();
        assertEquals(1, row.getId_equipo_favorito());
        assertEquals("1", row.getId_institucion());
        assertEquals("1,9", row.getId_categoria_equipo());
        assertEquals("tok-dev", row.getToken());
        assertEquals("1", row.getId_disciplina());
        assertEquals("1", row.getId_torneo());
        assertEquals("Liga Carmelo 2026", row.getNombre_torneo());
        // The server keeps each registration under the id_token that it returned and that the row
        // now stores.
        Map<String, String> registration = server.registrations().get(row.getId_token());
        assertEquals("1,9", registration.get("id_equipos"));
        assertEquals("tok-dev", registration.get("token"));
        assertEquals("1", registration.get("id_torneo"));
        FutbolActivity futbol = follow(FutbolActivity.class);
        assertEquals("Liga Carmelo 2026", ((TextView) futbol.findViewById(R.id.tituloTorneo)).getText().toString());
    }

    @Test
    public void noTeamPickedShowsDialogAndRefusedOrFailedUpdateShowsToast() throws Exception {
        ItemDB stored = storeFavourite();
        stored.setId_token("desconocido");
        dao().updateEquipo(stored);
        // The count before the refused update lets the test show later that no registration was
        // added.
        int registrations = server.registrations().size();
        DisciplinasActivity activity = open("1", "Atlético Carmelo");

        // With no switch on, pressing finish only shows the R.string.selecciona dialog.
        confirm(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.selecciona), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog is dismissed so that it does not cover the screen for the next steps.
        dialog.dismiss();

        // an update ("u") of an id_token the server does not know is refused with flag "no"
        pick(activity, 1);
        confirm(activity);
        waitFor("the refusal toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Ha ocurrido un error. Vuele a intentarlo", ShadowToast.getTextOfLatestToast());
        // A refused update registers nothing and leaves the stored row as it was, with category
        // "1" and the unknown id_token, and no screen opens.
        assertEquals(registrations, server.registrations().size());
        assertEquals("1", dao().getEquipoFavorito().getId_categoria_equipo());
        assertEquals("desconocido", dao().getEquipoFavorito().getId_token());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a registration that cannot reach the server says so, and nothing is stored
        withServerDown(() -> confirm(activity));
        // Two toasts in all: the refusal and the connection failure.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No es posible conectarse al servidor", ShadowToast.getTextOfLatestToast());
        // After the failed registration the row still holds category "1".
        assertEquals("1", dao().getEquipoFavorito().getId_categoria_equipo());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void secondRegistrationUpdatesRowWithKnownIdToken() {
        DisciplinasActivity first = open("1", "Atlético Carmelo");
        pick(first, 0);
        confirm(first);
        waitForNextActivity();
        // The first FutbolActivity intent is consumed here. Otherwise waitForNextActivity, which
        // only peeks, would return at once for the second registration.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String idToken = dao().getEquipoFavorito().getId_token();

        // Club 4 belongs to tournament 2, so this registration changes the club and the tournament
        // of the stored favourite.
        DisciplinasActivity second = open("4", "Real Sur", "2", "Copa Senior 2026");
        // Row 2 of club 4 is team 11.
        pick(second, 2);
        confirm(second);
        waitForNextActivity();

        // There is still only one row, which shows that the second registration updated the stored
        // favourite instead of inserting a new one.
        assertEquals(1, dao().getAll().size());
        ItemDB row = dao().getEquipoFavorito();
        assertEquals("4", row.getId_institucion());
        assertEquals("Real Sur", row.getNombre_institucion());
        assertEquals("11", row.getId_categoria_equipo());
        assertEquals("2", row.getId_torneo());
        assertEquals("Copa Senior 2026", row.getNombre_torneo());
        // The id_token from the first registration is kept. The server's entry under that id_token
        // now lists only team "11".
        assertEquals(idToken, row.getId_token());
        assertEquals("tok-dev", row.getToken());
        assertEquals("11", server.registrations().get(idToken).get("id_equipos"));
        assertEquals(FutbolActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
