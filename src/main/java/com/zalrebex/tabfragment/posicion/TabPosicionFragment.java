package com.zalrebex.tabfragment.posicion;

import com.zalrebex.canchacarmelo.R;
import com.zalrebex.fragment.posicion.GoleadoresFragment;
import com.zalrebex.fragment.posicion.PosicionesFragment;
import com.zalrebex.tabfragment.CategoriasTabFragment;
import com.zalrebex.tabfragment.TabPagerAdapter;

/**
 * Standings tab: for each category of the tournament a standings page (PosicionesFragment) and a
 * scorers page (GoleadoresFragment, category mode).
 */
public class TabPosicionFragment extends CategoriasTabFragment {

    public TabPosicionFragment() {
        // Required empty public constructor
    }

    @Override
    protected void agregarPaginas(TabPagerAdapter adapter, String id_categoria, String categoria, int position) {
        adapter.addFragment(PosicionesFragment.newInstance(id_categoria, String.valueOf(position)),
                getString(R.string.tab_posiciones) + " " + categoria);
        adapter.addFragment(GoleadoresFragment.newInstance(id_categoria, String.valueOf(position), ""),
                getString(R.string.tab_goleadores) + " " + categoria);
    }
}
