/*
 * Exercises the fixture tab of FutbolActivity: matches under round headers, the stage and group
 * spinners of a category with several groups, a failed answer that arrives after the user has
 * left, and the header ids of AdapterResultadosBase. It reaches its lists through the static
 * helpers of PosicionesTest (futbol, openTab, page, shown, text) and, like that class, switches to
 * real spinner selection before each test and clears it after, so each selection loads its stage
 * once. Spinner changes load asynchronously, so the expected match ids are polled for with waitFor
 * and the ids helper.
 */
package com.zalrebex.canchacarmelo;

import static com.zalrebex.canchacarmelo.PosicionesTest.REAL_SPINNERS;
import static com.zalrebex.canchacarmelo.PosicionesTest.page;
import static com.zalrebex.canchacarmelo.PosicionesTest.shown;
import static com.zalrebex.canchacarmelo.PosicionesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.google.android.material.tabs.TabLayout;
import com.zalrebex.adapter.AdapterResultadosBase;
import com.zalrebex.entidad.Resultado;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Job 13: fixture tab, one-group and several-groups stages. */
@RunWith(RobolectricTestRunner.class)
public class FixtureTest extends AppTest {

    @Before
    public void realSpinners() {
        // Set before each test builds its activity; see REAL_SPINNERS in PosicionesTest for why
        // the shadow's behaviour would double the lists.
        System.setProperty(REAL_SPINNERS, "true");
    }

    @After
    public void shadowSpinners() {
        // Cleared afterwards so other test classes keep Robolectric's default spinner handling.
        System.clearProperty(REAL_SPINNERS);
    }

    @Test
    public void fixtureTabListsMatchesUnderRoundHeaders() {
        FutbolActivity activity = PosicionesTest.futbol();
        // This tournament's fixture pager holds two category pages, checked before any page is
        // read.
        PosicionesTest.openTab(activity, R.id.navigation_fixture, 2);
        View primera = page(activity.getWindow().getDecorView(), 0);

        StickyListHeadersListView list = shown(primera, R.id.stickyListFixture);
        // The stage spinner holds two entries, and with a single group the group spinner stays
        // hidden.
        assertEquals(2, ((Spinner) primera.findViewById(R.id.spinnerEtapasFixture)).getAdapter().getCount());
        assertEquals(View.GONE, primera.findViewById(R.id.spinnerGrupFixture).getVisibility());
        StickyListHeadersAdapter matches = list.getAdapter();
        // Eight matches in all; the first sits under "Fecha 1" and the eighth under "Fecha 4".
        assertEquals(8, matches.getCount());
        assertEquals("Fecha 1", header(list, 0));
        assertEquals("Fecha 4", header(list, 7));
        View played = matches.getView(0, null, list);
        assertEquals("Atlético Carmelo", text(played, R.id.textViewNombreEquipoLocal));
        // The score is spread over three text views, home goals, separator and away goals, so they
        // are joined before comparing.
        assertEquals("2-1", text(played, R.id.textViewResultadoMarcador1) + text(played, R.id.textViewSepMar)
                + text(played, R.id.textViewResultadoMarcador2));
        // A match not played yet shows its kick-off time in place of the score.
        View pending = matches.getView(6, null, list);
        assertEquals("10:00", text(pending, R.id.textViewResultadoMarcador1) + text(pending, R.id.textViewSepMar)
                + text(pending, R.id.textViewResultadoMarcador2));
    }

    @Test
    public void severalGroupsShowGroupSpinnerOneGroupHidesIt() {
        FutbolActivity activity = PosicionesTest.futbol();
        PosicionesTest.openTab(activity, R.id.navigation_fixture, 2);
        View sub18 = page(activity.getWindow().getDecorView(), 1);

        // Stage 1 of Sub 18 has two groups: the group spinner shows and group 1 loads.
        StickyListHeadersListView list = shown(sub18, R.id.stickyListFixture);
        Spinner groups = sub18.findViewById(R.id.spinnerGrupFixture);
        assertEquals(View.VISIBLE, groups.getVisibility());
        // Three entries for two groups; selecting index 2 then loads the second group, as the wait
        // for ids "10 12" confirms.
        assertEquals(3, groups.getAdapter().getCount());
        assertEquals("9 11", ids(list));

        groups.setSelection(2);
        waitFor("group 2", () -> ids(list).equals("10 12"));

        // Stage 2 has one group: the group spinner hides and group 1 of stage 2 loads.
        ((Spinner) sub18.findViewById(R.id.spinnerEtapasFixture)).setSelection(2);
        // Index 2 of the stage spinner is stage 2, whose single match has id 13.
        waitFor("stage 2", () -> ids(list).equals("13"));
        assertEquals(View.GONE, groups.getVisibility());

        // Stage 3 has no matches yet: stage 2's stay off the list.
        ((Spinner) sub18.findViewById(R.id.spinnerEtapasFixture)).setSelection(3);
        // The list must hide rather than keep showing stage 2's match 13.
        waitFor("stage 3", () -> list.getVisibility() == View.GONE);
    }

    @Test
    public void leavingTheFixtureBeforeAFailedAnswerDropsIt() throws Exception {
        FutbolActivity activity = PosicionesTest.futbol();
        PosicionesTest.openTab(activity, R.id.navigation_fixture, 2);
        // Pending requests are drained before the server goes down, so only those started by the
        // tab switch below fail.
        waitForRequests();
        withServerDown(() -> {
            // Sub 18 asks for its stages, and the user goes to the standings before the failure arrives.
            ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
            // There is no assertion: the test passes when the failure that reaches the Sub 18 page
            // after the user has moved to the standings throws nothing.
            activity.findViewById(R.id.navigation_posiciones).performClick();
            // The fragment replacement runs inside the server-down block, so the page is gone
            // while its stages request is still outstanding.
            activity.getSupportFragmentManager().executePendingTransactions();
        });
    }

    @Test
    public void firstAndTenthMatchDatesGetTheirOwnHeaders() {
        // Two fresh results that differ only in their round id.
        List<Resultado> dates = Arrays.asList(new Resultado(), new Resultado());
        dates.get(0).setId_fecha("1");
        dates.get(1).setId_fecha("10");
        AdapterResultadosBase adapter = new AdapterResultadosBase(Robolectric.buildActivity(Activity.class).setup().get(), dates);
        // Ids "1" and "10" share a leading digit, yet the adapter must still place them under
        // separate headers.
        assertNotEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
    }

    private static String header(StickyListHeadersListView list, int position) {
        // Each call builds a new header view, because null is passed as the view to reuse.
        return text(list.getAdapter().getHeaderView(position, null, list), R.id.textViewNombreFechasSticky);
    }

    /** Match ids shown in the list, space separated. */
    private static String ids(StickyListHeadersListView list) {
        StringBuilder b = new StringBuilder();
        // Checking for an adapter in the loop condition gives "" while none is set yet, so waitFor
        // can poll this before loading has finished.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            b.append(i == 0 ? "" : " ").append(((Resultado) list.getAdapter().getItem(i)).getId_resultado());
        return b.toString();
    }
}
