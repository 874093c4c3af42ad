/*
 * Drives the app from FutbolActivity's standings tab, using the PosicionesTest helpers, into
 * DetalleEquipoActivity and on to DetalleJugadorActivity. The answers come from the league server
 * that AppTest starts with its seed data. The tests check the squad, statistics and scorers pages
 * of team 1, a player's list of matches, and that pages or screens closed before their answers
 * arrive cause no failure. They also check that the stage headers of the statistics list follow
 * row position.
 */
package com.zalrebex.canchacarmelo;

import static com.zalrebex.canchacarmelo.PosicionesTest.REAL_SPINNERS;
import static com.zalrebex.canchacarmelo.PosicionesTest.page;
import static com.zalrebex.canchacarmelo.PosicionesTest.row;
import static com.zalrebex.canchacarmelo.PosicionesTest.shown;
import static com.zalrebex.canchacarmelo.PosicionesTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalrebex.canchacarmelo.posiciones.DetalleEquipoActivity;
import com.zalrebex.canchacarmelo.posiciones.DetalleJugadorActivity;
import com.zalrebex.entidad.Plantilla;
import com.zalrebex.entidad.Posiciones;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Jobs 11 and 12: team detail from a standings row, player detail from a squad row. */
@RunWith(RobolectricTestRunner.class)
public class DetalleEquipoTest extends AppTest {

    @Before
    public void realSpinners() {
        // System properties are visible to the whole JVM. That is why the flag is set before each
        // test here and cleared after it, so that it does not carry into other test classes.
        System.setProperty(REAL_SPINNERS, "true");
    }

    @After
    public void shadowSpinners() {
        System.clearProperty(REAL_SPINNERS);
    }

    @Test
    public void standingsRowOpensSquadStatisticsAndScorers() {
        DetalleEquipoActivity detail = openAtleticoCarmelo();
        // The tapped standings row reaches the detail screen as the serializable extra "equipo",
        // holding team id "1".
        assertEquals("1", ((Posiciones) detail.getIntent().getSerializableExtra("equipo")).getId_equipo_posicion());
        View root = detail.getWindow().getDecorView();

        RecyclerView squad = shown(page(root, 0), R.id.recyclerView);
        // In the seed data team 1 has three players in its squad.
        assertEquals(3, squad.getAdapter().getItemCount());

        View stats = page(root, 1);
        assertEquals("Atlético Carmelo", text(stats, R.id.tvEquipo));
        StickyListHeadersListView matches = shown(stats, R.id.stickyListEstadisticas);
        StickyListHeadersAdapter adapter = matches.getAdapter();
        // Four matches are listed. Header 0 shows stage 1, with the team in third place on 4
        // points.
        assertEquals(4, adapter.getCount());
        View stage = adapter.getHeaderView(0, null, matches);
        assertEquals("Etapa 1", text(stage, R.id.textViewNombreEtapaStickyEs));
        assertEquals("3º", text(stage, R.id.tvPosi));
        assertEquals("4", text(stage, R.id.tvPTS));
        // The first match is against Deportivo San Luis, with 2 goals in the textViewLocGol field.
        View first = adapter.getView(0, null, matches);
        assertEquals("Deportivo San Luis", text(first, R.id.textViewVis));
        assertEquals("2", text(first, R.id.textViewLocGol));

        ListView scorers = shown(page(root, 2), R.id.listViewGoleadores);
        // Only one scorer is listed for the team: Juan Villavicencio with 3 goals.
        assertEquals(1, scorers.getAdapter().getCount());
        assertEquals("Juan Villavicencio", text(row(scorers, 0), R.id.textViewNombreJugadorGoleador));
        assertEquals("3", text(row(scorers, 0), R.id.textViewGolesGoleador));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, so the title's line count is the device's
    public void squadRowOpensPlayerMatchStats() {
        DetalleEquipoActivity detail = openAtleticoCarmelo();
        RecyclerView squad = shown(page(detail.getWindow().getDecorView(), 0), R.id.recyclerView);
        // The unchecked cast allows createViewHolder and bindViewHolder to be called by hand,
        // binding row 0 as the RecyclerView would without waiting for a layout pass.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) squad.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(squad, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        // Tapping the row's layout starts DetalleJugadorActivity, which follow then builds.
        holder.itemView.findViewById(R.id.linearLayoutItemPlantilla).performClick();

        DetalleJugadorActivity player = follow(DetalleJugadorActivity.class);
        // The squad row reaches the player screen as the serializable Plantilla extra "item",
        // holding player id "1".
        assertEquals("1", ((Plantilla) player.getIntent().getSerializableExtra("item")).getIdJuga());
        assertEquals("Juan Villavicencio", text(player.getWindow().getDecorView(), R.id.textViewNom));
        assertEquals("Atlético Carmelo", text(player.getWindow().getDecorView(), R.id.textViewNomInstitucion));
        assertEquals(1, ((TextView) player.getSupportActionBar().getCustomView()).getLineCount());
        RecyclerView stats = player.findViewById(R.id.viewPagerDetalleJugador);
        // The player's matches arrive later over the network. Until the adapter is set and the
        // list is visible, the count cannot be read.
        waitFor("the player's matches", () -> stats.getAdapter() != null && stats.getVisibility() == View.VISIBLE);
        assertEquals(4, stats.getAdapter().getItemCount());
    }

    @Test
    public void leavingPagesOrTheTeamBeforeTheirAnswersDropsThem() throws Exception {
        tapAtleticoCarmelo();
        // The intent is taken here instead of through follow, so that the same intent can build
        // the team screen twice.
        Intent team = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View root = Robolectric.buildActivity(DetalleEquipoActivity.class, team).setup().get().getWindow().getDecorView();
        // This waits for the squad page to be shown, which means its player request has started.
        shown(page(root, 0), R.id.recyclerView);
        // One page at a time: the squad page is destroyed, shown again and destroyed before its players arrive.
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        // Selecting a tab two positions away moves page 0 outside the pager's offscreen range, so
        // the state adapter destroys it. Selecting tab 1 or 0 creates it again.
        for (int tab : new int[] {1, 2, 1, 0, 1, 2}) tabs.getTabAt(tab).select();
        // All the answers to pages that no longer exist arrive here. The test only needs them to
        // arrive without error.
        waitForRequests();

        // The team again: its statistics are asked for, and the user leaves before their failure arrives.
        ActivityController<DetalleEquipoActivity> detail = Robolectric.buildActivity(DetalleEquipoActivity.class, team).setup();
        // The second screen's own first requests are allowed to finish first, so that only the
        // statistics request is pending while the server is down.
        waitForRequests();
        // withServerDown stops the server, runs the steps, waits for the failed request and starts
        // the server again even if a step throws.
        withServerDown(() -> {
            ((TabLayout) detail.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
            // The screen is destroyed before the connection failure is delivered, so the failure
            // reaches a statistics page whose views are gone.
            detail.pause().stop().destroy();
        });
    }

    @Test
    public void stageHeaderKeepsItsStageWhenScrolledBackUp() {
        FutbolActivity activity = PosicionesTest.futbol();
        PosicionesTest.openTab(activity, R.id.navigation_posiciones, 4);
        StickyListHeadersListView groups = shown(page(activity.getWindow().getDecorView(), 2), R.id.stickyListPosiciones);
        // A tap on row 0 of the Sub 18 groups list starts DetalleEquipoActivity for Deportivo San
        // Luis.
        groups.getAdapter().getView(0, null, groups).findViewById(R.id.linearLayoutItemResultado).performClick();
        // Deportivo San Luis of Sub 18 plays two matches in stage 1 and one in stage 2.
        View stats = page(follow(DetalleEquipoActivity.class).getWindow().getDecorView(), 1);
        StickyListHeadersListView matches = shown(stats, R.id.stickyListEstadisticas);
        StickyListHeadersAdapter adapter = matches.getAdapter();
        assertEquals("Etapa 1", text(adapter.getHeaderView(0, null, matches), R.id.textViewNombreEtapaStickyEs));
        // Position 2 is the first stage 2 match, so its header reads "Etapa 2".
        assertEquals("Etapa 2", text(adapter.getHeaderView(2, null, matches), R.id.textViewNombreEtapaStickyEs));
        // Back up, the second match of stage 1 is at the top.
        assertEquals("Etapa 1", text(adapter.getHeaderView(1, null, matches), R.id.textViewNombreEtapaStickyEs));
    }

    /** Standings of Primera, then a tap on row 3 (Atlético Carmelo, team 1). */
    private static DetalleEquipoActivity openAtleticoCarmelo() {
        // tapAtleticoCarmelo only leaves the started intent pending, and follow consumes it and
        // builds the activity.
        tapAtleticoCarmelo();
        return follow(DetalleEquipoActivity.class);
    }

    private static void tapAtleticoCarmelo() {
        FutbolActivity activity = PosicionesTest.futbol();
        PosicionesTest.openTab(activity, R.id.navigation_posiciones, 4);
        ListView table = shown(page(activity.getWindow().getDecorView(), 0), R.id.lw_posiciones);
        View team = row(table, 3);
        // The standings row shows the team's name in capitals, unlike the detail screens.
        assertEquals("ATLÉTICO CARMELO", text(team, R.id.textViewNombreEquipoPosicion));
        team.findViewById(R.id.linearLayoutItemResultado).performClick();
    }
}
