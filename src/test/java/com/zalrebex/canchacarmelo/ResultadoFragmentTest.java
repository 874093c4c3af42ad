/*
 * Drives the results tab of FutbolActivity under Robolectric and checks it against the seeded
 * schedule. Each test opens the activity, either through the bottom bar or with a "mensaje" extra,
 * then waits for the pitch strip, header and result list to settle before reading them. The
 * helpers turn the screen into plain strings: header() gives the header text, rows() gives one
 * string per list row, and day() and selectedDay() find calendar cells by their texts and by
 * background colour. ResultadoFragment keeps its pitch, message and date in static fields, so
 * these are reset before each test and read directly in assertions.
 */
package com.zalrebex.canchacarmelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrebex.canchacarmelo.resultado.DetallePartidoActivity;
import com.zalrebex.fragment.resultado.ResultadoFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The results tab against the seed, whose calendar the server moves to today: tournament 1 plays on
 * pitches 1 and 2; five days ago pitch 1 had Atlético Carmelo 0 - 1 Real Sur and pitch 2 Deportivo
 * San Luis 0 - 0 Unión Norte; in two days pitch 1 has two matches still to play (PJ); today has none.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultadoFragmentTest extends AppTest {

    /**
     * Tests check only the header's ending for an empty day, because the date text in front of it
     * changes with the day the tests run.
     */
    private static final String NO_DATA = " Sin Información disponible";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar counts Sunday as 1: a Saturday (7)
     * gives index 6, "SÁBADO".
     */
    private static final String[] DIAS = {"DOMINGO", "LUNES", "MARTES", "MIERCOLES", "JUEVES", "VIERNES", "SÁBADO"};
    /**
     * Indexed directly by Calendar.MONTH, which is zero-based: December (11) gives "DIC".
     */
    private static final String[] MESES = {"ENE", "FEB", "MAR", "ABR", "MAY", "JUN", "JUL", "AGO", "SEP", "OCT", "NOV", "DIC"};
    /**
     * Set by every open(); all screen helpers read their views from it, so a second open() points
     * them at the new activity.
     */
    private FutbolActivity main;

    @Before
    public void resetResultsStatics() {
        // The static fields outlive a single test in the same JVM, so each test starts on pitch
        // "1" with no selection and no message.
        ResultadoFragment.idCancha = "1";
        ResultadoFragment.selectedCancha = null;
        ResultadoFragment.mensaje = null;
        storeFavourite();
    }

    private FutbolActivity open(Intent intent) {
        main = Robolectric.buildActivity(FutbolActivity.class, intent).setup().get();
        return main;
    }

    /** Opens FutbolActivity and taps the bottom bar's Resultados tab; waits for the pitches strip. */
    private void openResultsTab() {
        open(null).findViewById(R.id.navigation_resultados).performClick();
        // A count of two means both seeded pitches are bound, so child indexes 0 and 1 are safe to
        // read afterwards.
        waitFor("the pitches", () -> pitches().getAdapter() != null && pitches().getChildCount() == 2);
    }

    private RecyclerView pitches() {
        return main.findViewById(R.id.horizontal_recycler_view);
    }

    private String header() {
        TextView header = main.findViewById(R.id.textViewResultado);
        // A hidden header reads as "", so it never satisfies an equals or endsWith wait.
        return header.getVisibility() == View.VISIBLE ? header.getText().toString() : "";
    }

    /** The result rows as the list shows them: "local marcador sep marcador visita". */
    private List<String> rows() {
        ListView list = main.findViewById(R.id.listViewResultado);
        List<String> rows = new ArrayList<>();
        // A hidden list, or one with no adapter yet, counts as no rows; this is also how the empty
        // day is asserted.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) {
            return rows;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no convertView, so rows outside the
            // visible area are read too.
            View row = list.getAdapter().getView(i, null, list);
            // There are no spaces around the separator: scores 0 and 1 read as "0-1", and for an
            // unplayed match the middle reads as the hour, "10:00".
            rows.add(text(row, R.id.textViewNombreEquipoLocal) + " " + text(row, R.id.textViewResultadoMarcador1)
                    + text(row, R.id.textViewSepMar) + text(row, R.id.textViewResultadoMarcador2) + " "
                    + text(row, R.id.textViewNombreEquipoVisitante));
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The day cells of the calendar strip (stand-in: a HorizontalScrollView over a row of cells). */
    private ViewGroup days() {
        // In each cell, children 1 and 2 hold the day of month and the month text, which is what
        // day() compares.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.calendarView)).getChildAt(0);
    }

    /** Today moved by the given days. */
    private static Calendar date(int days) {
        // Relative to the real current date, so expected headers and cells follow the day the
        // tests run; add() rolls the month and year over, so -5 on the 3rd lands in the previous
        // month.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        return date;
    }

    /** The header the results screen shows for that day, e.g. "SÁBADO 12 DIC 2026". */
    private static String header(int days) {
        Calendar date = date(days);
        // "dd" pads the day with a zero: the 5th gives "05".
        return DIAS[date.get(Calendar.DAY_OF_WEEK) - 1] + " " + DateFormat.format("dd", date) + " "
                + MESES[date.get(Calendar.MONTH)] + " " + date.get(Calendar.YEAR);
    }

    /** The cell of the given day: middle text day of month, bottom text month (within ±3 months, unique). */
    private View day(int days) {
        Calendar date = date(days);
        for (int i = 0; i < days().getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) days().getChildAt(i);
            // The month text uses the same DateFormat "MMM" as the lookup date, not MESES, so the
            // comparison follows the locale.
            if (((TextView) cell.getChildAt(1)).getText().toString().equals(DateFormat.format("dd", date).toString())
                    && ((TextView) cell.getChildAt(2)).getText().toString().equals(DateFormat.format("MMM", date).toString())) {
                return cell;
            }
        }
        // If no cell matches, the test fails here with the date it looked for.
        throw new AssertionError("no calendar cell for " + DateFormat.format("yyyy-MM-dd", date));
    }

    private View selectedDay() {
        View found = null;
        for (int i = 0; i < days().getChildCount(); i++) {
            View cell = days().getChildAt(i);
            // A selected cell has a non-zero ColorDrawable colour. The assertNull fails as soon as
            // a second coloured cell turns up, and the method returns null if no cell is coloured.
            if (((ColorDrawable) cell.getBackground()).getColor() != 0) {
                assertNull("two days selected", found);
                found = cell;
            }
        }
        return found;
    }

    private static String iso(int days) {
        // Same form as ResultadoFragment.fecha_aux, which the tests compare with it.
        return DateFormat.format("yyyy-MM-dd", date(days)).toString();
    }

    @Test
    public void resultsTabShowsPitchesTodayAndTappedDateAndPitch() {
        openResultsTab();
        assertEquals("Estadio Municipal", text(pitches().getChildAt(0), R.id.textViewCancha));
        assertEquals("Cancha Carmelo", text(pitches().getChildAt(1), R.id.textViewCancha));
        // The seed has no matches today, so the header ends in NO_DATA and the list stays empty.
        waitFor("today's results", () -> header().endsWith(NO_DATA));
        assertEquals(iso(0), ResultadoFragment.fecha_aux);
        assertEquals(day(0), selectedDay());
        assertTrue(rows().isEmpty());

        // A date tap keeps the current pitch, 1, so the single row is pitch 1's match of that day.
        day(-5).performClick();
        waitFor("five days ago on pitch 1", () -> header().equals(header(-5)));
        assertEquals(List.of("Atlético Carmelo 0-1 Real Sur"), rows());

        // Tapping the second pitch keeps the chosen date, so pitch 2's draw of the same day
        // appears and idCancha becomes "2".
        pitches().getChildAt(1).findViewById(R.id.linearLayoutCancha).performClick();
        waitFor("five days ago on pitch 2", () -> rows().equals(List.of("Deportivo San Luis 0-0 Unión Norte")));
        assertEquals("2", ResultadoFragment.idCancha);
    }

    @Test
    public void secondDateTappedBeforeTheFirstAnswersShowsOneDateRows() throws Exception {
        openResultsTab();
        // Today's first load finishes first, so only the two date taps overlap.
        waitForRequests();
        day(-5).performClick();
        // Tapped right after, before the first tap's request can answer.
        day(2).performClick();
        // Either answer may land last, so the count is checked against the date the header names:
        // 2 rows for two days ahead, 1 for five days ago, and never 3 from a mix.
        waitForRequests();
        // One row five days ago, two in two days, never both.
        assertEquals(header().equals(header(2)) ? 2 : 1, rows().size());
    }

    @Test
    public void messagePreselectsPitchAndDateElseToday() {
        // "R" alone: today, on the current pitch.
        open(new Intent(RuntimeEnvironment.getApplication(), FutbolActivity.class).putExtra("mensaje", "R"));
        waitFor("today's results", () -> header().endsWith(NO_DATA));
        assertEquals(iso(0), ResultadoFragment.fecha_aux);
        assertEquals("1", ResultadoFragment.idCancha);

        // "R,<cancha>,x,<date>": that pitch and that date, selected in the calendar.
        open(new Intent(RuntimeEnvironment.getApplication(), FutbolActivity.class).putExtra("mensaje", "R,2,x," + iso(-5)));
        // The second open() replaces main, so every later helper reads this new screen.
        waitFor("five days ago on pitch 2", () -> rows().equals(List.of("Deportivo San Luis 0-0 Unión Norte")));
        assertEquals(header(-5), header());
        assertEquals(iso(-5), ResultadoFragment.fecha_aux);
        assertEquals("2", ResultadoFragment.idCancha);
        // The calendar highlights the date given in the message, not only loading its data.
        assertEquals(day(-5), selectedDay());
    }

    @Test
    public void resultRowOpensMatchDetail() {
        openResultsTab();
        day(-5).performClick();
        // Waiting on the row count rather than the header means the tap below hits a row that
        // exists.
        waitFor("five days ago on pitch 1", () -> rows().size() == 1);
        DetallePartidoActivity played = tapRow(0);
        assertEquals("Atlético Carmelo", text(played, R.id.textViewDetalleLocal));
        assertEquals("Real Sur", text(played, R.id.textViewDetalleVisita));
        assertEquals("0 - 1", text(played, R.id.textViewDetalleMarcador));
        assertEquals("10:00", text(played, R.id.textViewDetalleHora));
        assertEquals("Partido sin novedades", text(played, R.id.textViewDetalleDictamen));
        assertEquals("Marta Cevallos", text(played, R.id.textViewDetalleVocal));

        // Not played yet: the hour takes the score's place.
        day(2).performClick();
        waitFor("in two days on pitch 1", () -> rows().size() == 2);
        // An unplayed match shows its hour in the score slots.
        assertEquals("Deportivo San Luis 10:00 Atlético Carmelo", rows().get(0));
        DetallePartidoActivity toPlay = tapRow(0);
        // In the detail the hour moves into the score view, and the separate hour view is gone.
        assertEquals("10:00", text(toPlay, R.id.textViewDetalleMarcador));
        assertEquals(View.GONE, toPlay.findViewById(R.id.textViewDetalleHora).getVisibility());
    }

    private DetallePartidoActivity tapRow(int position) {
        ListView list = main.findViewById(R.id.listViewResultado);
        // The click goes to the row's inner layout, then follow() returns the
        // DetallePartidoActivity it started.
        list.getAdapter().getView(position, null, list).findViewById(R.id.linearLayoutItemResultado).performClick();
        return follow(DetallePartidoActivity.class);
    }

    /**
     * An overload of text() that reads from a whole activity, used for the detail screens.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
