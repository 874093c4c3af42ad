/*
 * Loads a team's squad from the server and shows it as a list of players, with a loading layer
 * over the list while the request is in flight. It waits for two conditions before fetching: the
 * fragment must be started and visible to the user. `onStart` and `setUserVisibleHint` each record
 * one of these flags, and whichever arrives second triggers `listarPlantilla`. The request builds
 * `Plantilla` rows and installs a fresh `AdapterPlantilla`. `onStop` clears the list, so the next
 * time the fragment is shown it reloads.
 */
package com.zalrebex.fragment.posicion;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.aakira.expandablelayout.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.adapter.AdapterPlantilla;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.canchacarmelo.SplashActivity;
import com.zalrebex.entidad.Plantilla;
import com.zalrebex.entidad.Posiciones;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlantillaFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private Activity activity;
    /**
     * `mParam1` is the team id passed to `listarPlantilla` in the URL path, and `mParam2` is only
     * sent as the analytics item id.
     */
    public String mParam1;
    public String mParam2;
    /**
     * Static, so every instance shares one value, and the last fragment created overwrites it in
     * `onCreate`.
     */
    public static Posiciones posiciones;
    /**
     * Holds the rows of the latest load. It is empty before the first load and again after
     * `onStop`, which `setUserVisibleHint` uses to decide whether to reload.
     */
    private List<Plantilla> data = new ArrayList<>();
    private ItemDB itemDB;
    private AppDataBase appDataBase;
    /**
     * Both flags must be true at once for a load. `isVisible` comes from the pager hint and
     * `isStarted` from the lifecycle.
     */
    private Boolean isVisible =false;
    private Boolean isStarted = false;
    private RecyclerView recyclerView;
    private ConstraintLayout constraintLayout;

    public PlantillaFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PlantillaFragment.
     */
    public static PlantillaFragment newInstance(String param1, String param2, Posiciones posi) {
        PlantillaFragment fragment = new PlantillaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The `Posiciones` value travels as a `Serializable`, so it survives being recreated from
        // the arguments bundle.
        args.putSerializable(ARG_PARAM3, posi);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            posiciones = (Posiciones) getArguments().getSerializable(ARG_PARAM3);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_plantilla, container, false);

        constraintLayout = rootView.findViewById(R.id.loadingLayout);
        recyclerView =  rootView.findViewById(R.id.recyclerView);
        this.activity = getActivity();
        appDataBase = AppDataBase.getAppDatabase(getActivity());
        // The favourite team row read here only supplies the discipline id for the analytics event
        // below.
        itemDB = appDataBase.userDao().getEquipoFavorito();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, mParam2);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "plantilla");
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemDB.getId_disciplina());
        SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
        return rootView;
    }

    /**
     * Shows the loader, then queues a GET for the given team. Each result replaces the list and
     * the adapter, and any failure hides both the loader and the list.
     */
    public void listarPlantilla(String id_equipo){
        constraintLayout.setVisibility(View.VISIBLE);
        data = new ArrayList<>();
        String GET_URL = this.getResources().getString(R.string.url)+"getJugadoresIdEquipo/1/"+id_equipo;
        System.out.println("plantilla url: "+ GET_URL);
        JsonObjectRequest getJsonObject = new JsonObjectRequest(Request.Method.GET, GET_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Answers that arrive after the fragment is detached are dropped, because
                // `getResources` and `getContext` need an attached fragment.
                if (!isAdded()) return;
                try {
                    // Each response fills its own list, so two loads never show a player twice.
                    data = new ArrayList<>();
                    JSONArray array_jugadores = response.getJSONArray("data");
                    for(int i = 0; i < array_jugadores.length(); i++){
                        JSONObject object_jugador =  array_jugadores.getJSONObject(i); //Obtenemos todos los elementos de data en tipo objeto
                        // Only the first word of each part is kept. For example, nombres "A B" and
                        // apellidos "C D" give the display name "A C", which is passed both as
                        // name and title.
                        String[] array_nombres = object_jugador.getString("nombres").split(" ");
                        String[] array_apellidos = object_jugador.getString("apellidos").split(" ");
                        String nombre_full = array_nombres[0] +" "+ array_apellidos[0];
                        data.add(new Plantilla(nombre_full, nombre_full,
                                object_jugador.getString("num_camiseta"),
                                object_jugador.getString("foto_jug"),
                                object_jugador.getString("totalGoles"),
                                object_jugador.getString("edad"), object_jugador.getString("posicion"),
                                object_jugador.getString("totalAmarillasAcumuladas"), object_jugador.getString("totalRojas"),
                                object_jugador.getString("totalRojasDobleAmarilla"), object_jugador.getString("id_jugador"),
                                object_jugador.getString("id_equipo"), Utils.createInterpolator(7), array_nombres[0], array_apellidos[0]));
                    }

                    // The divider is added only on the first load, so repeated loads do not stack
                    // extra dividers between rows.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                    }
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    // A new adapter is built over the new list each time instead of updating the
                    // old one.
                    recyclerView.setAdapter(new AdapterPlantilla(activity, data));
                    recyclerView.setVisibility(View.VISIBLE);
                    constraintLayout.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a malformed response the list is hidden rather than left showing a
                    // previous team.
                    constraintLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                constraintLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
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
        // `isStarted` was just set, so this loads whenever the fragment is already marked visible.
        // Because `onStop` empties `data`, no size check is needed here.
        if(isVisible && isStarted){
            System.out.println("onStart plantilla");
            listarPlantilla(this.mParam1);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        isStarted=false;
        // Clearing the list makes the next visible hint after a restart pass the `data.size() ==
        // 0` check and fetch again.
        data.clear();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
       super.setUserVisibleHint(isVisibleToUser);
       isVisible = isVisibleToUser;
       if(isStarted && isVisible){
           System.out.println("isVisibleToUser plantilla");
           // The list is only empty if nothing has loaded since the last stop. This avoids a
           // second request when the page is swiped back into view while still started.
           if (data.size() == 0) {
               listarPlantilla(this.mParam1);
           }
       }
    }
}
