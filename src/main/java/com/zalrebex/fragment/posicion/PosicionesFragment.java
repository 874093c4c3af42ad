/*
 * Shows a category's standings per stage. First it fetches how many stages exist and fills a
 * spinner with a placeholder plus one entry per stage. Choosing a stage asks the server how many
 * groups that stage has, then loads either a single plain table (zero or one group) or every group
 * in one request shown under sticky group headers. Each step is a separate request on the shared
 * queue from `Singleton`, and each success shows one table view and hides the other list views and
 * the loader. As in the squad page, the first load waits until the fragment is both started and
 * visible.
 */
package com.zalrebex.fragment.posicion;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.adapter.AdapterEtapas;
import com.zalrebex.adapter.AdapterPosicion;
import com.zalrebex.adapter.AdapterPosicionBase;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.canchacarmelo.SplashActivity;
import com.zalrebex.entidad.Etapa;
import com.zalrebex.entidad.Grupo;
import com.zalrebex.entidad.Posiciones;
import com.zalrebex.entidad.TextViewPlus;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PosicionesFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * `ETAPA` is the selected spinner position, which equals the stage number because entry i of
     * the spinner is stage i. `NUM_ETAPAS` and `NUM_GRUPOS` keep the counts from the last
     * responses.
     */
    private int NUM_ETAPAS = 0, ETAPA, NUM_GRUPOS;
    /**
     * `activo` stays "" until the fragment is stopped while visible, then becomes "si".
     * `setUserVisibleHint` only loads while it is still "".
     */
    private String activo ="", posicion, ESTADO_ETAPA, id_categoria;
    public static ItemDB itemDB;
    private Activity activity;
    private ArrayList<Etapa> lista_etapas;
    private ArrayList<Posiciones> listas_pos;
    private ExpandableListView simpleExpandableListView;
    private LinkedHashMap<String, Grupo> list_group = new LinkedHashMap<>();
    private ArrayList<Grupo> list_item = new ArrayList<>();
    public View rootView;
    private Spinner betterSpinnerEtapas;
    private ListView listViewPosicion;
    private TextViewPlus textViewPlusNoHayDatos, textViewPlusPos;
    private StickyListHeadersListView stickyListHeadersListView;
    private AppDataBase appDataBase;
    private ConstraintLayout constraintLayout;
    /**
     * Both must be true for the stage list to be fetched. Each callback sets its own flag and then
     * checks the other.
     */
    private boolean isStarted = false, isVisible = false;


    public PosicionesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PosicionesFragment.
     */
    public static PosicionesFragment newInstance(String param1, String param2) {
        PosicionesFragment fragment = new PosicionesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // `id_categoria` goes into every URL built below, and `posicion` is only printed.
            id_categoria = getArguments().getString(ARG_PARAM1);
            posicion = getArguments().getString(ARG_PARAM2);
        }
        System.out.println(id_categoria +" position:  "+posicion);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_posiciones, container, false);
        constraintLayout = rootView.findViewById(R.id.loadingLayout);
        textViewPlusNoHayDatos = rootView.findViewById(R.id.textViewNoData);
        stickyListHeadersListView = rootView.findViewById(R.id.stickyListPosiciones);
        this.activity = getActivity();
        listViewPosicion = rootView.findViewById(R.id.lw_posiciones);
        constraintLayout = rootView.findViewById(R.id.loadingLayout);
        betterSpinnerEtapas = rootView.findViewById(R.id.spinnerEtapasPos);
        simpleExpandableListView = rootView.findViewById(R.id.expandableListViewPosiciones);
        appDataBase = AppDataBase.getAppDatabase(getActivity());
        // Static and public, so the last fragment created sets the value every instance sees. Here
        // it only feeds the discipline id of the analytics event.
        itemDB = appDataBase.userDao().getEquipoFavorito();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, id_categoria);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Posiciones");
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemDB.getId_disciplina());
        SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
        this.lista_etapas = new ArrayList<>();
        // Position 0 is the placeholder, so it hides the tables instead of loading. Any other
        // position is loaded as that stage number.
        this.betterSpinnerEtapas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 hides the tables without a request, so an empty placeholder never
                // queries stage 0.
                ETAPA=i;
                if(ETAPA != 0){
                    maxGrupXEtapa(id_categoria, ""+ETAPA);
                }else{
                    listViewPosicion.setVisibility(View.GONE);
                    stickyListHeadersListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return rootView;
    }

    /**
     * Fetches the current stage count for the category and rebuilds the spinner. The spinner is
     * only shown when at least one real stage exists.
     */
    private void listarEtapas() {
        constraintLayout.setVisibility(View.VISIBLE);
        lista_etapas = new ArrayList<>();
        String GET_URL = this.getResources().getString(R.string.url)+"getEtapaActual/"+id_categoria;
        JsonObjectRequest getJsonObject = new JsonObjectRequest(Request.Method.GET, GET_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!isAdded()) return;
                try {
                    JSONObject object2 = response.getJSONArray("modalidad").getJSONObject(0);
                    // The stage count arrives as a string and is parsed. A non-numeric value would
                    // throw `NumberFormatException`, which the `JSONException` catch does not
                    // handle.
                    NUM_ETAPAS = Integer.parseInt(object2.getString("etapa"));
                    // The loop runs up to and including the count. For example, "etapa" = 3 gives
                    // four entries: the placeholder with id 0, then "Etapa 1", "Etapa 2" and
                    // "Etapa 3" with ids 1 to 3.
                    for(int i = 0; i <= NUM_ETAPAS; i++){
                        Etapa p = new Etapa();
                        if(i == 0){
                            p.setIdEtapa(""+i);
                            p.setNombreEtapa("Seleccionar Etapa ");
                        }else{
                            p.setIdEtapa(""+i);
                            p.setNombreEtapa("Etapa "+i);
                        }
                        lista_etapas.add(p);
                    }
                    if(lista_etapas.size() > 1){
                        betterSpinnerEtapas.setVisibility(View.VISIBLE);
                        AdapterEtapas etapas = new AdapterEtapas(getActivity(), android.R.layout.simple_spinner_dropdown_item, lista_etapas);
                        betterSpinnerEtapas.setAdapter(etapas);
                        // Selecting position 1 fires the item-selected listener, which starts the
                        // stage-1 load. The loader therefore stays visible and is hidden by that
                        // load's own callbacks.
                        betterSpinnerEtapas.setSelection(1);
                    }else{
                        // No stage yet: only the placeholder, so nothing to load.
                        constraintLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    constraintLayout.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                constraintLayout.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
            }
        });

        // Se crea la petición y se lanza
        Singleton.getInstance(getActivity()).addToRequestQueue(getJsonObject);
    }

    /**
     * Asks how many groups the stage has and its state, then chooses the standings request.
     * `etapa` is passed on so the follow-up request is for the stage this answer belongs to.
     */
    private void maxGrupXEtapa(String id_categoria, String etapa) {
        constraintLayout.setVisibility(View.VISIBLE);
        String GET_URL = this.getResources().getString(R.string.url)+"getNumGrupos/"+id_categoria+"/"+etapa;
        JsonObjectRequest getJsonObject = new JsonObjectRequest(Request.Method.GET, GET_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!isAdded()) return;
                try {
                    JSONObject object = response.getJSONArray("modalidad").getJSONObject(0);
                    // The group count is read as a number, while the stage state stays a string
                    // and becomes the last path segment of the standings URL.
                    NUM_GRUPOS = object.getInt("totGrupo");
                    ESTADO_ETAPA = object.getString("estado_etapa");
                    // Zero or one group loads the plain table for group "1", and more than one
                    // loads every group in a single request, both for the stage this answer is about.
                    if(NUM_GRUPOS <= 1) {
                        descargarPartUnGrupo(id_categoria, etapa, "1", ESTADO_ETAPA);
                    }else{
                        descargarPosiciones(id_categoria, etapa, ESTADO_ETAPA);
                    }

                } catch (JSONException e) {
                    // On a parse error the loader and the previous stage's tables are hidden.
                    e.printStackTrace();
                    constraintLayout.setVisibility(View.GONE);
                    listViewPosicion.setVisibility(View.GONE);
                    stickyListHeadersListView.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                constraintLayout.setVisibility(View.GONE);
                // On a network error only the loader is hidden, so any table from an earlier stage
                // stays on screen.
                Toast.makeText(getActivity(), "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
            }
        });

        // Se crea la petición y se lanza
        Singleton.getInstance(getActivity()).addToRequestQueue(getJsonObject);
    }

    /**
     * Loads one group's table into the plain list view. The list gets one extra leading row in
     * front of the server rows.
     */
    private void descargarPartUnGrupo(final String id_categoria, String etapa, String grupo, String estado_etapa) {
        constraintLayout.setVisibility(View.VISIBLE);
        listas_pos = new ArrayList<>();
        String GET_URL = this.getResources().getString(R.string.url)+"getPosiciones/"+id_categoria+"/"+etapa+"/"+grupo+"/"+estado_etapa;
        JsonObjectRequest getJsonObject = new JsonObjectRequest(Request.Method.GET, GET_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!isAdded()) return;
                try {
                    // Obtenemos el JSONArray resultados de la respuesta
                    JSONArray arrayJson = response.getJSONArray("posiciones");
                    // Each response fills its own list, so two stages' answers are never mixed.
                    listas_pos = new ArrayList<>();
                    //recorremos el JsonArray
                    for (int j = 0; j<=arrayJson.length(); j++) {
                        // The loop runs one step past the array length. Row 0 has id "0" and an
                        // empty team name, and row j is built from array element j-1. So three
                        // teams give four rows, with ids 0 to 3.
                        if (j == 0) {
                            Posiciones p = new Posiciones();
                            p.setId_posicion(String.valueOf(j));
                            p.setNombre_equipo_posicion("");
                            listas_pos.add(p);
                        }else{
                            Posiciones p = new Posiciones();
                            JSONObject object2 = arrayJson.getJSONObject(j-1);
                            p.setId_posicion(String.valueOf(j));
                            p.setImagen_equipo_posicion(object2.getString("foto"));
                            p.setNombre_equipo_posicion(object2.getString("equipo"));
                            p.setPartidos_jugados(object2.getString("pj"));
                            // Goals are shown as "for:against". For example, gf 5 and gc 2 give
                            // "5:2", while `gd` is stored separately.
                            p.setGoles(object2.getString("gf")+":"+object2.getString("gc"));
                            p.setGoles_favor_contra(object2.getString("gd"));
                            p.setId_equipo_posicion(object2.getString("id_equipo"));
                            p.setPuntos(object2.getString("pts"));
                            p.setId_institucion(object2.getString("id_institucion"));
                            listas_pos.add(p);
                        }
                    }
                    AdapterPosicion adapter = new AdapterPosicion(getActivity(), listas_pos);
                    listViewPosicion.setAdapter(adapter);
                    listViewPosicion.setVisibility(View.VISIBLE);
                    // Only the plain list stays visible, so a grouped table from an earlier stage
                    // is not left behind it.
                    simpleExpandableListView.setVisibility(View.GONE);
                    stickyListHeadersListView.setVisibility(View.GONE);
                    constraintLayout.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    constraintLayout.setVisibility(View.GONE);
                    listViewPosicion.setVisibility(View.GONE);
                    simpleExpandableListView.setVisibility(View.GONE);
                    stickyListHeadersListView.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                constraintLayout.setVisibility(View.GONE);
                listViewPosicion.setVisibility(View.GONE);
                simpleExpandableListView.setVisibility(View.GONE);
                stickyListHeadersListView.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
            }
        });

        // Se crea la petición y se lanza
        Singleton.getInstance(getActivity()).addToRequestQueue(getJsonObject);
    }


    /**
     * Loads every group of the stage in one request and shows all rows in the sticky-header list.
     * Each row carries its group so the adapter can place headers.
     */
    private void descargarPosiciones(String id_categoria, String etapa, String estado_etapa) {
        constraintLayout.setVisibility(View.VISIBLE);
        listas_pos = new ArrayList<>();
        // The URL is resolved through the `activity` saved in `onCreateView`, not through the
        // fragment's own resources.
        String GET_URL = activity.getResources().getString(R.string.url)+"getPosicionesGrupos/"+id_categoria+"/"+etapa+"/"+estado_etapa;
        JsonObjectRequest getJsonObject = new JsonObjectRequest(Request.Method.GET, GET_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!isAdded()) return;
                try {
                    // Obtenemos el JSONArray resultados de la respuesta
                    JSONArray GruposPos = response.getJSONArray("GruposPos");
                    listas_pos = new ArrayList<>();
                    //recorremos el JsonArray
                    for (int i = 0; i < GruposPos.length(); i++) {
                        // Rows from all groups go into one flat list in response order. Groups are
                        // not separated here, only tagged by the "grupo" field.
                        JSONObject grupos = GruposPos.getJSONObject(i);
                        JSONArray arrayJson = grupos.getJSONArray("Posiciones");
                        for(int j = 0; j<arrayJson.length(); j++){
                            Posiciones p = new Posiciones();
                            JSONObject object2 = arrayJson.getJSONObject(j);
                            // Position ids restart at 1 for each group. With two groups of four
                            // teams, the list holds ids 1 to 4 twice.
                            p.setId_posicion(String.valueOf(j+1));
                            p.setImagen_equipo_posicion(object2.getString("foto"));
                            p.setNombre_equipo_posicion(object2.getString("equipo"));
                            p.setPartidos_jugados(object2.getString("pj"));
                            p.setGoles(object2.getString("gf")+":"+object2.getString("gc"));
                            p.setGoles_favor_contra(object2.getString("gd"));
                            p.setId_equipo_posicion(object2.getString("id_equipo"));
                            p.setPuntos(object2.getString("pts"));
                            p.setId_institucion(object2.getString("id_institucion"));
                            p.setGrupo(object2.getString("grupo"));
                            listas_pos.add(p);
                        }
                        // The adapter is rebuilt after each group over the list so far. After the
                        // last group it covers every row, and the views end in the same state
                        // whatever the group count, as long as there is at least one group.
                        AdapterPosicionBase adapter = new AdapterPosicionBase(activity, listas_pos);
                        stickyListHeadersListView.setAdapter(adapter);
                        stickyListHeadersListView.setVisibility(View.VISIBLE);
                        simpleExpandableListView.setVisibility(View.GONE);
                        listViewPosicion.setVisibility(View.GONE);
                        constraintLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    constraintLayout.setVisibility(View.GONE);
                    simpleExpandableListView.setVisibility(View.GONE);
                    listViewPosicion.setVisibility(View.GONE);
                    stickyListHeadersListView.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                constraintLayout.setVisibility(View.GONE);
                simpleExpandableListView.setVisibility(View.GONE);
                listViewPosicion.setVisibility(View.GONE);
                stickyListHeadersListView.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
            }
        });

        // Se crea la petición y se lanza
        Singleton.getInstance(getActivity()).addToRequestQueue(getJsonObject);
    }



    @Override
    public void onStart() {
        super.onStart();
        isStarted=true;
        if(isVisible && isStarted){
            System.out.println("onStart: "+activo+" posi: "+posicion+" tam: "+lista_etapas.size());
            // The condition reduces to the stage list being empty, whatever `activo` holds. So a
            // start while visible reloads whenever no stages have been built yet.
            if(lista_etapas.size() == 0 && activo == "" || lista_etapas.size() == 0){
                listarEtapas();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted=false;
        // Stopping while visible marks the page, so later visibility hints no longer trigger
        // `listarEtapas`. Only `onStart` can reload it then.
        if(isVisible){
            activo ="si";
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible =isVisibleToUser;
        if(isStarted && isVisible == true){
            System.out.println("isVisibleToUser: "+activo+" pos: "+posicion+" tam: "+lista_etapas.size());
            // Loads only while the stage list is empty and `activo` is still "". After a visible
            // stop, or once stages are built, swiping back to the page does not refetch.
            if(lista_etapas.size() == 0 && activo == ""){
                listarEtapas();
            }
        }
    }
}
