/*
 * Builds a tabbed pager whose pages come from the categories of the stored favourite team's
 * tournament. onCreateView reads the tournament id from the local database and requests
 * getCategorias. On success, each element of the response's data array is handed with its index to
 * the subclass's agregarPaginas, which fills one shared adapter. Only after every category has
 * been handed over is the adapter attached and the tabs linked. A failure hides the progress bar
 * and shows an error toast.
 */
package com.zalrebex.tabfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the tab containers that show pages per category of the stored tournament
 * (getCategorias/{id_torneo}).
 */
public abstract class CategoriasTabFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ProgressBar progressBar;
    private ItemDB itemDB;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab, container, false);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPagerTab);
        progressBar = rootView.findViewById(R.id.progressBarTab);
        // Requires a stored favourite team, because the tournament id is read from this row on the
        // next line.
        itemDB = AppDataBase.getAppDatabase(getActivity()).userDao().getEquipoFavorito();
        listarCategorias(itemDB.getId_torneo());
        return rootView;
    }

    private void listarCategorias(String id_torneo) {
        // Shown before the request is sent; both callbacks hide it again.
        progressBar.setVisibility(View.VISIBLE);
        // No separator is added here, so tournament "5" requests <base>getCategorias/5.
        String url = getResources().getString(R.string.url) + "getCategorias/" + id_torneo;
        JsonObjectRequest peticion = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Volley can deliver a response after the fragment has been detached; returning
                // here avoids getResources and getChildFragmentManager, which throw on a detached
                // fragment.
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                try {
                    JSONArray array = response.getJSONArray("data");
                    // Built with the child fragment manager, which ties what it manages to this
                    // fragment's lifecycle rather than the activity's.
                    TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // getString throws JSONException when a key is missing. That abandons the
                        // whole loop before setAdapter, so no tabs appear and the toast is shown.
                        String id_categoria = object.getString("id_categoria");
                        String categoria = object.getString("categoria");
                        // i is the zero-based position of the category in data, for example 0 for
                        // the first one.
                        agregarPaginas(adapter, id_categoria, categoria, i);
                    }
                    // Set once, after the loop. With an empty data array, agregarPaginas is never
                    // called.
                    viewPager.setAdapter(adapter);
                    // Runs after setAdapter so the tabs are built from the adapter once it is
                    // filled.
                    tabLayout.setupWithViewPager(viewPager);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                // A network failure leaves the pager without an adapter, so no tabs are shown.
                Toast.makeText(getActivity(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
            }
        });
        // The shared queue runs the request off the main thread and calls both listeners back on
        // the main thread.
        Singleton.getInstance(getActivity()).addToRequestQueue(peticion);
    }

    /**
     * Adds the pages of one category to the pager.
     */
    protected abstract void agregarPaginas(TabPagerAdapter adapter, String id_categoria, String categoria, int position);
}
