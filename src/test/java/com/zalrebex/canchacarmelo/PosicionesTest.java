/*
 * Checks the standings tab of FutbolActivity, the stage spinner of a category with several groups,
 * and the category scorers, and holds helpers that FixtureTest imports. A test reaches a list by a
 * chain of static helpers: build the main screen on the stored favourite, tap a bottom-bar item
 * and wait for the category pager, select a tab and wait for that page's fragment view, then wait
 * for the list inside to be visible with an adapter before reading its rows. Since data arrive
 * asynchronously, each step polls with waitFor rather than reading views at once. Real spinner
 * selection is switched on around every test.
 */
package com.zalrebex.canchacarmelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.adapter.AdapterGoleadorCategoria;
import com.zalrebex.entidad.Goleador;
import com.zalrebex.tabfragment.TabPagerAdapter;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Job 10: standings tab (one group, several groups, stage spinner) and category scorers. */
@RunWith(RobolectricTestRunner.class)
public class PosicionesTest extends AppTest {

    /**
     * Robolectric's spinner shadow fires onItemSelected on setSelection besides the real one on layout, so each
     * stage would load twice (two answers appended to one list); the tests that touch spinners turn it off.
     */
    static final String REAL_SPINNERS = "robolectric.useRealSpinnerSelection";

    @Before
    public void realSpinners() {
        // Set before each test builds its activity, so every spinner created there uses real
        // selection.
        System.setProperty(REAL_SPINNERS, "true");
    }

    @After
    public void shadowSpinners() {
        // Cleared afterwards so other test classes keep Robolectric's default spinner handling.
        System.clearProperty(REAL_SPINNERS);
    }

    @Test
    public void standingsTabShowsTableByPointsThenScorers() {
        FutbolActivity activity = futbol();
        // The pager holds four pages; the titles of pages 0 and 3 end with the category names
        // "Primera" and "Sub 18".
        ViewPager pager = openTab(activity, R.id.navigation_posiciones, 4);
        assertTrue(pager.getAdapter().getPageTitle(0).toString().endsWith("Primera"));
        assertTrue(pager.getAdapter().getPageTitle(3).toString().endsWith("Sub 18"));

        ListView table = shown(page(activity.getWindow().getDecorView(), 0), R.id.lw_posiciones);
        // Five items: one header row followed by four teams.
        assertEquals(5, table.getAdapter().getCount());
        View header = row(table, 0);
        // The header row is known by its "[Equipo]" text and its lack of a points view; all of its
        // texts are the failure message.
        assertTrue(texts(header), texts(header).contains("[Equipo]") && header.findViewById(R.id.textViewPuntos) == null);
        // Ordered by points, highest first; the two teams tied at 4 appear in the order the app
        // gives them.
        String[][] expected = {{"UNIÓN NORTE", "5"}, {"DEPORTIVO SAN LUIS", "4"}, {"ATLÉTICO CARMELO", "4"}, {"REAL SUR", "3"}};
        for (int i = 1; i <= 4; i++) {
            assertEquals(expected[i - 1][0], text(row(table, i), R.id.textViewNombreEquipoPosicion));
            assertEquals(expected[i - 1][1], text(row(table, i), R.id.textViewPuntos));
        }

        // Page 1 is the scorers list of the first category.
        ListView scorers = shown(page(activity.getWindow().getDecorView(), 1), R.id.listViewGoleadores);
        assertEquals("Juan Villavicencio", text(row(scorers, 0), R.id.textViewNombreJugadorGoleador));
        assertEquals("3", text(row(scorers, 0), R.id.textViewGolesGoleador));
    }

    @Test
    public void severalGroupsShowStickyListAndStageSpinnerSwitchesBranch() {
        FutbolActivity activity = futbol();
        openTab(activity, R.id.navigation_posiciones, 4);
        // Page 2 holds Sub 18's standings.
        View sub18 = page(activity.getWindow().getDecorView(), 2);

        // Stage 1 of Sub 18 has two groups: one sticky list, a header per group.
        StickyListHeadersListView sticky = shown(sub18, R.id.stickyListPosiciones);
        assertEquals(View.GONE, sub18.findViewById(R.id.lw_posiciones).getVisibility());
        StickyListHeadersAdapter groups = sticky.getAdapter();
        // Four teams, two per group, so headers start at positions 0 and 2.
        assertEquals(4, groups.getCount());
        assertEquals("Grupo 1", text(groups.getHeaderView(0, null, sticky), R.id.textViewNombreEtapaSticky));
        assertEquals("Grupo 2", text(groups.getHeaderView(2, null, sticky), R.id.textViewNombreEtapaSticky));
        // Items 1 and 2 must have different header ids, or the sticky list would not start a new
        // header at item 2.
        assertTrue(groups.getHeaderId(1) != groups.getHeaderId(2));
        assertEquals("DEPORTIVO SAN LUIS", text(groups.getView(0, null, sticky), R.id.textViewNombreEquipoPosicion));
        assertEquals("UNIÓN NORTE", text(groups.getView(2, null, sticky), R.id.textViewNombreEquipoPosicion));

        // Stage 2 has one group: the plain table with its header row replaces the sticky list.
        Spinner stages = sub18.findViewById(R.id.spinnerEtapasPos);
        // Four entries; index 2 selects stage 2, which has a single group.
        assertEquals(4, stages.getAdapter().getCount());
        stages.setSelection(2);
        ListView table = shown(sub18, R.id.lw_posiciones);
        // Three items: the header row and two teams.
        assertEquals(3, table.getAdapter().getCount());
        assertEquals(View.GONE, sticky.getVisibility());

        // The placeholder entry hides the table.
        stages.setSelection(0);
        // The table hides asynchronously, so this is polled.
        waitFor("the table to hide", () -> table.getVisibility() == View.GONE);
    }

    @Test
    public void swipingAwayAndBackBeforeAnswersArriveKeepsOneCopy() throws Exception {
        FutbolActivity activity = futbol();
        openTab(activity, R.id.navigation_posiciones, 4);
        View root = activity.getWindow().getDecorView();
        ListView scorers = shown(page(root, 1), R.id.listViewGoleadores);
        // The scorers count after the first load, compared again once the repeated visits have
        // settled.
        int count = scorers.getAdapter().getCount();
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        // One page at a time, as a swipe goes: scorers asked for three times, then Sub 18's standings page
        // (2) destroyed before its stages arrive.
        for (int tab : new int[] {0, 1, 0, 1, 2, 1, 0}) tabs.getTabAt(tab).select();
        // Drains every outstanding answer; the scorers list must keep its original count rather
        // than holding appended copies.
        waitForRequests();
        assertEquals(count, scorers.getAdapter().getCount());
    }

    @Test
    public void categoryWithoutStagesHidesTheLoader() throws Exception {
        storeFavourite();
        AppDataBase.getAppDatabase(RuntimeEnvironment.getApplication()).userDao()
                .updateTorneoById("2", "Copa Senior 2026", "http://localhost:8089/img/torneo2.png", true, 1);
        // The favourite was switched to tournament 2 beforehand, so the screen opens on that
        // tournament.
        FutbolActivity activity = Robolectric.buildActivity(FutbolActivity.class).setup().get();
        openTab(activity, R.id.navigation_posiciones, 4);
        View veteranos = page(activity.getWindow().getDecorView(), 2);
        waitForRequests();
        // Even with no stages to show, the loading layout must end hidden.
        assertEquals(View.GONE, veteranos.findViewById(R.id.loadingLayout).getVisibility());
    }

    @Test
    public void recycledScorerRowWithoutPhotoDropsThePreviousPhoto() {
        // Two scorers, the second with an empty logo URL.
        List<Goleador> scorers = Arrays.asList(new Goleador(), new Goleador());
        scorers.get(0).setLogo_goleador_equipo("http://localhost:8089/img/jug1.png");
        scorers.get(1).setLogo_goleador_equipo("");
        AdapterGoleadorCategoria adapter = new AdapterGoleadorCategoria(RuntimeEnvironment.getApplication(), scorers);
        // After the logo-less scorer is bound into the view used by the first, its image view must
        // hold no picture.
        assertNull(recycledPhoto(adapter, R.id.imageViewLogoGoleadorCat));
    }

    // ---- helpers shared with the other tab tests ----

    static FutbolActivity futbol() {
        // Stores the favourite on every call, so each test starts from the same tournament.
        storeFavourite();
        return Robolectric.buildActivity(FutbolActivity.class).setup().get();
    }

    /** Taps a bottom-bar item and waits until its tab pager holds the given number of pages. */
    static ViewPager openTab(FutbolActivity activity, int navId, int pages) {
        activity.findViewById(navId).performClick();
        // Comparing the page count waits for the categories' answer, not just for the pager to
        // exist.
        waitFor("the category tabs", () -> {
            ViewPager p = activity.findViewById(R.id.viewPagerTab);
            return p != null && p.getAdapter() != null && p.getAdapter().getCount() == pages;
        });
        return activity.findViewById(R.id.viewPagerTab);
    }

    /** Selects a tab of the TabLayout + ViewPager under root, as the user does, and returns that page's view. */
    static View page(View root, int index) {
        ((TabLayout) root.findViewById(R.id.tabLayout)).getTabAt(index).select();
        // The view and visibility hint of the fragment the pager adapter gives for this index
        // decide when the page is ready.
        Fragment f = ((TabPagerAdapter) ((ViewPager) root.findViewById(R.id.viewPagerTab)).getAdapter()).getItem(index);
        // The hint becomes true only once the page has been selected and shown.
        waitFor("page " + index + " to be shown", () -> f.getView() != null && f.getUserVisibleHint());
        return f.getView();
    }

    /** Waits until the view with this id under root is visible with an adapter. */
    static <T extends View> T shown(View root, int id) {
        T view = root.findViewById(id);
        // The resource entry name of the list goes into the message, so a timeout names which list
        // never appeared.
        waitFor("list " + root.getResources().getResourceEntryName(id), () -> view.getVisibility() == View.VISIBLE && adapter(view) != null);
        return view;
    }

    /**
     * StickyListHeadersListView and RecyclerView each need a branch of their own; any other view
     * is cast to AdapterView, which throws ClassCastException if it is not one.
     */
    private static Object adapter(View list) {
        if (list instanceof StickyListHeadersListView) return ((StickyListHeadersListView) list).getAdapter();
        if (list instanceof RecyclerView) return ((RecyclerView) list).getAdapter();
        return ((AdapterView<?>) list).getAdapter();
    }

    static View row(ListView list, int i) {
        // Passing null builds a fresh row view on every call instead of reusing one.
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View row, int id) {
        // Fails with an exception if the id is missing from the row or is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** All texts under a view, each in brackets. */
    static String texts(View view) {
        StringBuilder b = new StringBuilder();
        collect(view, b);
        return b.toString();
    }

    private static void collect(View view, StringBuilder b) {
        // Walks the tree depth first in child order, so the texts come out in layout order.
        if (view instanceof TextView) b.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), b);
    }
}
