/*
 * Drives the favourite-club screen under Robolectric by building FavoritoActivity, waiting for its
 * grid of clubs to bind, then tapping cells to check the highlight, the next button and the extras
 * that button hands to DisciplinasActivity. The helpers loadedGrid, name and tap all work on the
 * same GridView and rely on the inherited waitFor to poll until loading or rebinding has settled
 * before any cell is read. A separate test feeds AdapterFavorito two clubs directly to check view
 * recycling, and another runs the screen with the server unreachable to check the error path.
 */
package com.zalrebex.canchacarmelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalrebex.adapter.AdapterFavorito;
import com.zalrebex.base.MyFirebaseMessagingService;
import com.zalrebex.canchacarmelo.menu.DisciplinasActivity;
import com.zalrebex.canchacarmelo.menu.FavoritoActivity;
import com.zalrebex.entidad.Favorito;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritoActivityTest extends AppTest {

    /**
     * Resolved once from the application's colour resources; the highlighted club's name is told
     * apart from the others by comparing its text colour to this value.
     */
    private static final int WHITE = RuntimeEnvironment.getApplication().getColor(R.color.White);

    private static GridView loadedGrid(FavoritoActivity activity) {
        GridView grid = activity.findViewById(R.id.gridViewFavorito);
        // A non-null adapter alone can still leave the grid without children, so the wait also
        // requires one child per adapter item; only then does getChildAt(position) in the helpers
        // refer to a laid-out cell.
        waitFor("the clubs", () -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount());
        return grid;
    }

    private static TextView name(GridView grid, int position) {
        return grid.getChildAt(position).findViewById(R.id.textViewEquipoFavorito);
    }

    private static void tap(GridView grid, int position) {
        grid.getChildAt(position).findViewById(R.id.linearLayoutCircle).performClick();
        // The click makes the grid request a new layout; waiting until no layout is pending means
        // the colour checks that follow read the rebound cells rather than the ones from before
        // the tap.
        waitFor("the grid to rebind", () -> !grid.isLayoutRequested());
    }

    @Test
    public void tappingClubShowsButtonThatOpensDisciplinasWithClubAndTournament() {
        // The messaging service is given its token before the screen is built, which is why the
        // last assertion expects "tok-fav" in the extras.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("tok-fav");
        FavoritoActivity activity = Robolectric.buildActivity(FavoritoActivity.class).setup().get();
        GridView grid = loadedGrid(activity);
        assertEquals("Atlético Carmelo", name(grid, 0).getText().toString());
        assertEquals("Real Sur", name(grid, 3).getText().toString());
        View button = activity.findViewById(R.id.materialButtonSiguiente);
        // The next button stays hidden until a club has been chosen.
        assertEquals(View.GONE, button.getVisibility());

        tap(grid, 3);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DisciplinasActivity.class.getName(), next.getComponent().getClassName());
        // The cell at position 3 carries institution id "4" and the club4 logo; the tournament
        // extras are checked alongside the club's.
        assertEquals("4", next.getStringExtra("id_institucion"));
        assertEquals("Real Sur", next.getStringExtra("nombre_institucion"));
        assertEquals("http://localhost:8089/img/club4.png", next.getStringExtra("foto_institucion"));
        assertEquals("2", next.getStringExtra("id_torneo"));
        assertEquals("Copa Senior 2026", next.getStringExtra("nombre_torneo"));
        assertEquals("http://localhost:8089/img/torneo2.png", next.getStringExtra("foto_torneo"));
        assertEquals("tok-fav", next.getStringExtra("token"));
    }

    @Test
    public void storedFavouriteIsHighlightedUntilAnotherClubIsTapped() {
        storeFavourite();
        FavoritoActivity activity = Robolectric.buildActivity(FavoritoActivity.class).setup().get();
        GridView grid = loadedGrid(activity);
        // The stored favourite, at position 0, starts out highlighted, and its neighbour does not.
        assertEquals(WHITE, name(grid, 0).getCurrentTextColor());
        assertNotEquals(WHITE, name(grid, 1).getCurrentTextColor());

        // Tapping another cell moves the highlight, so afterwards only the tapped cell of these
        // two is white.
        tap(grid, 1);
        assertNotEquals(WHITE, name(grid, 0).getCurrentTextColor());
        assertEquals(WHITE, name(grid, 1).getCurrentTextColor());
    }

    @Test
    public void recycledClubWithoutPhotoDropsThePreviousLogo() {
        // Gson parses leniently here, so the unquoted keys and single-quoted values are accepted;
        // the second club has an empty photo URL.
        Favorito[] clubs = new Gson().fromJson("[{id_institucion:'1',foto:'http://localhost:8089/img/club1.png'},"
                + "{id_institucion:'2',foto:''}]", Favorito[].class);
        AdapterFavorito adapter = new AdapterFavorito(RuntimeEnvironment.getApplication(), Arrays.asList(clubs));
        // After the photo-less second club is bound into the view used by the first, the image
        // view must hold no picture rather than the first club's logo.
        assertNull(recycledPhoto(adapter, R.id.imageEquipo));
    }

    @Test
    public void serverDownShowsErrorToast() throws Exception {
        withServerDown(() -> {
            FavoritoActivity activity = Robolectric.buildActivity(FavoritoActivity.class).setup().get();
            // The toast comes after the failed request returns, so it is polled for rather than
            // read at once.
            waitFor("the error toast", () -> ShadowToast.getLatestToast() != null);
            assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
            // On failure no adapter is set on the grid and the progress bar is hidden.
            assertNull(((GridView) activity.findViewById(R.id.gridViewFavorito)).getAdapter());
            assertEquals(View.GONE, activity.findViewById(R.id.progressBarFavorito).getVisibility());
        });
    }
}
