package com.zalrebex.tabfragment.sanciones;

import com.zalrebex.fragment.sanciones.SancionesFragment;
import com.zalrebex.tabfragment.CategoriasTabFragment;
import com.zalrebex.tabfragment.TabPagerAdapter;

/**
 * Sanctions tab: one SancionesFragment page per category of the tournament.
 */
public class TabSancionesFragment extends CategoriasTabFragment {

    public TabSancionesFragment() {
        // Required empty public constructor
    }

    @Override
    protected void agregarPaginas(TabPagerAdapter adapter, String id_categoria, String categoria, int position) {
        adapter.addFragment(SancionesFragment.newInstance(id_categoria, String.valueOf(position)), categoria);
    }
}
