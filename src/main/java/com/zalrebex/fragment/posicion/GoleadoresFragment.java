/*
 * Lists top scorers either for a whole category or for one team, chosen by whether param3 is
 * empty, with param1 as the id in both URLs and as the analytics item id. onCreateView binds the
 * views and logs an analytics view; loading waits until onStart and setUserVisibleHint have both
 * set their flags. The two request methods differ only in endpoint: each expects a "flag" and a
 * "data" array, turns each element into a Goleador ranked by its index and shows the result
 * through AdapterGoleadorCategoria. Any other flag, a parse error or a network error hides the
 * list and shows the no-data text.
 */
package com.zalrebex.fragment.posicion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.adapter.AdapterGoleadorCategoria;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.canchacarmelo.SplashActivity;
import com.zalrebex.entidad.Goleador;
import com.zalrebex.entidad.TextViewPlus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * {@link GoleadoresFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GoleadoresFragment extends Fragment {
    /**
     * Bundle keys for the three factory arguments, read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * param1 is the category or team id. param3 decides which one, and it must be non-null once
     * loading starts because equals is called on it.
     */
    private String param1;
    private String param2;
    private String param3;

    private ListView listViewGoleador;
    private ConstraintLayout constraintLayout;
    /**
     * Public; each load assigns a new list, so a reference taken before a load does not see that
     * load's rows.
     */
    public List<Goleador> listaGoleadores;
    private TextViewPlus noDatos;
    /**
     * Both must be true for a load; onStart and setUserVisibleHint each set their own flag and
     * then check both.
     */
    private boolean isStarted = false, isVisible = false;

    private AppDataBase appDataBase;
    private ItemDB itemDB;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
            param3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_goleadores, container, false);

        listViewGoleador = rootView.findViewById(R.id.listViewGoleadores);
        constraintLayout = rootView.findViewById(R.id.loadingLayout);
        noDatos = rootView.findViewById(R.id.textViewNoDatosG);

        appDataBase = AppDataBase.getAppDatabase(getActivity());
        // Reads the favourite team row for its discipline id, which becomes the analytics
        // category; the row must exist here.
        itemDB = appDataBase.userDao().getEquipoFavorito();

        //firebase analytics
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, param1);
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_NAME, "anotadores");
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemDB.getId_disciplina());
        SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundleAnalytics);

        return rootView;
    }

    public GoleadoresFragment() {
        // Required empty public constructor
    }

    public static GoleadoresFragment newInstance(String param1, String param2, String param3) {
        GoleadoresFragment fragment = new GoleadoresFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests getGoleadores/ followed by the category id. Every listener branch settles the
     * visibility of the overlay, the list and the no-data text.
     */
    public void listarGoleadores(String idCategoria){
        constraintLayout.setVisibility(View.VISIBLE);
        // A fresh list is created before each request, and again by each response, so a response
        // never adds to rows from another load.
        listaGoleadores = new ArrayList<>();
        String url = getResources().getString(R.string.url)+"getGoleadores/"+idCategoria;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A reply that arrives after the fragment is detached is dropped, so no view or
                // getActivity() is used then.
                if (!isAdded()) return;
                try {
                    // position is both the array index and the displayed rank: element 0 gets "1"
                    // and element 1 gets "2", so the order comes from the server.
                    int position = 0;
                    listaGoleadores = new ArrayList<>();
                    JSONArray array = response.getJSONArray("data");
                    String flag = response.getString("flag");
                    // Only "s" means data. With "s" and an empty array, the list is shown empty
                    // and the no-data text stays hidden.
                    if (flag.equals("s")){
                        while (position<array.length()){
                            Goleador g = new Goleador();
                            JSONObject jsonObject = array.getJSONObject(position);
                            g.setPosicion_goleador_equipo(String.valueOf(position+1));
                            g.setGoles_goleador_equipo(jsonObject.getString("total_goles"));
                            String nombres = jsonObject.getString("nombres");
                            String apellidos = jsonObject.getString("apellidos");
                            // The code splits on single spaces and keeps only the first word of
                            // each part: "Ana Maria" and "Soto Vera" give "Ana Soto". A leading
                            // space makes the first token empty.
                            String[] separado = nombres.split(" ");
                            String[] separado2 = apellidos.split(" ");
                            g.setNombre_goleador_equipo(separado[0]+" "+separado2[0]);
                            g.setNombre_equipo_goleador_equipo(jsonObject.getString("equipo"));
                            g.setLogo_goleador_equipo(jsonObject.getString("foto_jug"));
                            listaGoleadores.add(g);

                            position++;
                        }

                        // A new adapter for each reply replaces whatever the list showed before.
                        AdapterGoleadorCategoria adapterGoleadorCategoria = new AdapterGoleadorCategoria(getActivity(), listaGoleadores);
                        listViewGoleador.setAdapter(adapterGoleadorCategoria);
                        constraintLayout.setVisibility(View.GONE);
                        listViewGoleador.setVisibility(View.VISIBLE);
                        noDatos.setVisibility(View.GONE);
                    } else {
                        constraintLayout.setVisibility(View.GONE);
                        listViewGoleador.setVisibility(View.GONE);
                        noDatos.setVisibility(View.VISIBLE);
                    }


                } catch (JSONException e) {
                    // A missing key in any element aborts the whole reply, so rows parsed before
                    // it are not shown.
                    e.printStackTrace();
                    listViewGoleador.setVisibility(View.GONE);
                    constraintLayout.setVisibility(View.GONE);
                    noDatos.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors fall back to the no-data text, just as a flag other than
                // "s" does.
                if (!isAdded()) return;
                listViewGoleador.setVisibility(View.GONE);
                constraintLayout.setVisibility(View.GONE);
                noDatos.setVisibility(View.VISIBLE);
            }
        });
        Singleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Uses the same parsing and views as listarGoleadores but requests getGoleadoresEquipo/
     * followed by a team id.
     */
    public void listarGoleadoresEquipo(String idEquipo){
        constraintLayout.setVisibility(View.VISIBLE);
        listaGoleadores = new ArrayList<>();
        String url = getResources().getString(R.string.url)+"getGoleadoresEquipo/"+idEquipo;
        System.out.println("url golEquipo: "+url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!isAdded()) return;
                try {
                    int position = 0;
                    listaGoleadores = new ArrayList<>();
                    JSONArray array = response.getJSONArray("data");
                    String flag = response.getString("flag");
                    if(flag.equals("s")){
                        while (position<array.length()){
                            Goleador g = new Goleador();
                            JSONObject jsonObject = array.getJSONObject(position);
                            g.setPosicion_goleador_equipo(String.valueOf(position+1));
                            g.setGoles_goleador_equipo(jsonObject.getString("total_goles"));
                            String nombres = jsonObject.getString("nombres");
                            String apellidos = jsonObject.getString("apellidos");
                            String[] separado = nombres.split(" ");
                            String[] separado2 = apellidos.split(" ");
                            g.setNombre_goleador_equipo(separado[0]+" "+separado2[0]);
                            g.setNombre_equipo_goleador_equipo(jsonObject.getString("equipo"));
                            g.setLogo_goleador_equipo(jsonObject.getString("foto_jug"));
                            listaGoleadores.add(g);

                            position++;
                        }

                        AdapterGoleadorCategoria adapterGoleadorCategoria = new AdapterGoleadorCategoria(getActivity(), listaGoleadores);
                        listViewGoleador.setAdapter(adapterGoleadorCategoria);
                        constraintLayout.setVisibility(View.GONE);
                        listViewGoleador.setVisibility(View.VISIBLE);
                        noDatos.setVisibility(View.GONE);
                    } else {
                        constraintLayout.setVisibility(View.GONE);
                        listViewGoleador.setVisibility(View.GONE);
                        noDatos.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    listViewGoleador.setVisibility(View.GONE);
                    constraintLayout.setVisibility(View.GONE);
                    noDatos.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                listViewGoleador.setVisibility(View.GONE);
                constraintLayout.setVisibility(View.GONE);
                noDatos.setVisibility(View.VISIBLE);
            }
        });
        // The request is queued on the shared Volley queue, and its listeners run later on the
        // main thread.
        Singleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onStart() {
        super.onStart();

        // When we are visible and we become started, then load the data.
        isStarted = true;

        if (isVisible && isStarted) {
            // Code to load the data
            if (param3.equals("")){
                listarGoleadores(param1);
            } else {
                listarGoleadoresEquipo(param1);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the flag is cleared; listaGoleadores and the views keep their last state.
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;

        // When we are visible and we become started, then load the data.
        if (isStarted && this.isVisible) {
            // Code to load the data.
            if (param3.equals("")){
                listarGoleadores(param1);
            } else {
                listarGoleadoresEquipo(param1);
            }
        }
    }
}
