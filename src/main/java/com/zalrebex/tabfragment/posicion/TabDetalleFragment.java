/*
 * Builds the three-page detail view of one team. newInstance packs a team id, an institution id
 * and a Posiciones object into the fragment's arguments, and onCreate copies them into fields.
 * onCreateView then hands those fields to a squad page, a statistics page and a scorers page, and
 * registers the pages on an adapter owned by the child fragment manager. Because onCreateView
 * reads the fields, the arguments must already be set when onCreate runs.
 */
package com.zalrebex.tabfragment.posicion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.Posiciones;
import com.zalrebex.fragment.posicion.EstadisticasEquipoFragment;
import com.zalrebex.fragment.posicion.GoleadoresFragment;
import com.zalrebex.fragment.posicion.PlantillaFragment;
import com.zalrebex.tabfragment.TabPagerAdapter;

/**
 * Team detail tabs: squad, full statistics and team scorers of one team.
 */
public class TabDetalleFragment extends Fragment {
    /**
     * The argument keys. newInstance writes these keys and onCreate reads them back, so the two
     * methods must keep using the same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String id_equipo;
    private String id_institucion;
    private Posiciones posiciones;

    public TabDetalleFragment() {
        // Required empty public constructor
    }

    /**
     * The framework re-creates fragments through the empty constructor and restores their
     * arguments. Keeping the values in the Bundle rather than in constructor fields lets them
     * survive that re-creation.
     */
    public static TabDetalleFragment newInstance(String id_equipo, String id_institucion, Posiciones posiciones) {
        TabDetalleFragment fragment = new TabDetalleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, id_equipo);
        args.putString(ARG_PARAM2, id_institucion);
        // Posiciones is stored through putSerializable, so it has to stay Serializable. onCreate
        // casts it back to Posiciones.
        args.putSerializable(ARG_PARAM3, posiciones);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null, and the null values are passed on to every
        // page.
        if (getArguments() != null) {
            id_equipo = getArguments().getString(ARG_PARAM1);
            id_institucion = getArguments().getString(ARG_PARAM2);
            posiciones = (Posiciones) getArguments().getSerializable(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab, container, false);
        TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        ViewPager viewPager = rootView.findViewById(R.id.viewPagerTab);

        // The child fragment manager nests the pages inside this fragment, so they are removed
        // when this fragment goes away.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.addFragment(PlantillaFragment.newInstance(id_equipo, id_institucion, posiciones), getString(R.string.tab_plantilla));
        adapter.addFragment(EstadisticasEquipoFragment.newInstance(id_equipo, id_institucion), getString(R.string.tab_estadisticas));
        // The third argument here is "e", while TabPosicionFragment passes "" for its scorers
        // page. With "e", this page shows the scorers of the team.
        adapter.addFragment(GoleadoresFragment.newInstance(id_equipo, id_institucion, "e"), getString(R.string.tab_goleadores));
        // Once linked, the TabLayout creates one tab per adapter page from getPageTitle. The tabs
        // follow the order of the addFragment calls: squad, statistics, scorers.
        viewPager.setAdapter(adapter);
        // In fixed mode the three tabs share the bar's width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }
}
