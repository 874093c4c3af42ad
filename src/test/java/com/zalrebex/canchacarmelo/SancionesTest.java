/*
 * Checks the sanctions tab reached through PosicionesTest's helpers: its list, its search box and
 * the sanction detail a row opens. The detail test reads the extras the row passes, then waits for
 * the detail's two lists to load and checks that each is a header row followed by one data row.
 * The search test types into the box and waits on the given names of the adapter's items, so it
 * follows the filtered data rather than the views on screen.
 */
package com.zalrebex.canchacarmelo;

import static com.zalrebex.canchacarmelo.PosicionesTest.page;
import static com.zalrebex.canchacarmelo.PosicionesTest.row;
import static com.zalrebex.canchacarmelo.PosicionesTest.shown;
import static com.zalrebex.canchacarmelo.PosicionesTest.text;
import static com.zalrebex.canchacarmelo.PosicionesTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalrebex.canchacarmelo.sanciones.DetalleSancionActivity;
import com.zalrebex.entidad.Sancion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: sanctions tab, its search filter, and the sanction detail. */
@RunWith(RobolectricTestRunner.class)
public class SancionesTest extends AppTest {

    @Test
    public void sanctionRowOpensDetailWithMatchesAndCards() {
        ListView list = shown(sanctionsOfPrimera(), R.id.listViewSanciones);
        View first = row(list, 0);
        assertEquals("Pablo Cedeño", text(first, R.id.textViewNombreSan));
        assertEquals("Real Sur", text(first, R.id.textViewEquipoSan));
        first.findViewById(R.id.linearLayoutSan).performClick();

        DetalleSancionActivity detail = follow(DetalleSancionActivity.class);
        // The row passes the whole Sancion as a serializable extra, plus "viene" set to "MS"; only
        // the sanction's id is checked.
        assertEquals("1", ((Sancion) detail.getIntent().getSerializableExtra("sancion")).getId_sancion());
        assertEquals("MS", detail.getIntent().getStringExtra("viene"));
        // Read through the decor view with the shared helper that takes a View.
        assertEquals("Pablo Cedeño", text(detail.getWindow().getDecorView(), R.id.textViewDetalleSanNombre));

        ListView matches = detail.findViewById(R.id.listViewDetalleSanPartidos);
        ListView cards = detail.findViewById(R.id.listViewDetalleSanTarjetas);
        // Both lists fill after the activity starts, so counts are read only once both adapters
        // are set.
        waitFor("the sanction detail", () -> matches.getAdapter() != null && cards.getAdapter() != null);
        // Each list: a header row, then the suspension match / the red card of match 2.
        assertEquals(2, matches.getAdapter().getCount());
        assertTrue(texts(row(matches, 0)).contains("[Partido]"));
        // The header row has no textViewParS, which tells it apart from a data row.
        assertNull(row(matches, 0).findViewById(R.id.textViewParS));
        assertEquals("Deportivo San Luis vs Real Sur", text(row(matches, 1), R.id.textViewParS));
        assertEquals(2, cards.getAdapter().getCount());
        assertTrue(texts(row(cards, 0)).contains("[Tarjeta]"));
        assertNull(row(cards, 0).findViewById(R.id.textViewParS));
        assertEquals("Unión Norte vs Real Sur", text(row(cards, 1), R.id.textViewParS));
    }

    @Test
    public void searchMatchesTeamOrGivenNameIgnoringCase() {
        View page = sanctionsOfPrimera();
        ListView list = shown(page, R.id.listViewSanciones);
        EditText search = page.findViewById(R.id.editTextBuscarSancion);
        // With no filter, all three rows show in the adapter's order.
        assertEquals("Pablo Jorge Luis", names(list));

        search.setText("norte");                    // team "Unión Norte", other case
        waitFor("team match", () -> names(list).equals("Jorge"));
        search.setText("LUIS");                     // given name "Luis"
        waitFor("given-name match", () -> names(list).equals("Luis"));
        // A surname matches no row, so the filter looks at team and given name only.
        search.setText("Cedeño");                   // a surname only: not searched
        waitFor("no match", () -> names(list).isEmpty());
        // Clearing the box brings back every row in the original order.
        search.setText("");
        waitFor("all rows back", () -> names(list).equals("Pablo Jorge Luis"));
    }

    private static View sanctionsOfPrimera() {
        FutbolActivity activity = PosicionesTest.futbol();
        PosicionesTest.openTab(activity, R.id.navigation_sanciones, 2);
        return page(activity.getWindow().getDecorView(), 0);
    }

    /** Given names of the rows the list shows, space separated. */
    private static String names(ListView list) {
        StringBuilder b = new StringBuilder();
        // Reads items from the adapter, which after filtering holds only the matches; an empty
        // adapter gives "".
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            b.append(i == 0 ? "" : " ").append(((Sancion) list.getAdapter().getItem(i)).getNombre());
        return b.toString();
    }
}
