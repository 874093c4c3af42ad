/*
 * Shows one team's full statistics as a sticky-header list. onCreateView logs an analytics view
 * event and fills the header with the team photo and name from the host activity's intent. The
 * download waits until isStarted and isVisible are both true, which onStart and setUserVisibleHint
 * each check after setting their own flag. descargarDetallesEtapa fetches a single JSON object,
 * maps its "posiciones" and "partidos" arrays with Gson and hands both lists to an
 * EstadisticaBaseAdapter. onStop empties listaDetalles, so the next visible hint after a restart
 * downloads again.
 */
package com.zalrebex.fragment.posicion;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.adapter.EstadisticaBaseAdapter;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.canchacarmelo.SplashActivity;
import com.zalrebex.entidad.Partidos;
import com.zalrebex.entidad.Posicion;
import com.zalrebex.entidad.Posiciones;
import com.zalrebex.entidad.TextViewPlus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A simple {@link Fragment} subclass.
 * {@link EstadisticasEquipoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EstadisticasEquipoFragment extends Fragment {
    /**
     * Bundle keys for the two factory arguments, read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Team id passed to descargarDetallesEtapa from onStart and setUserVisibleHint; it stays null
     * if the fragment was built without arguments.
     */
    private String mParam1;
    private String mParam2;
    private String idEquipo;
    private String fotoEquipo;
    private String nombreEquipo;
    private String idCategoria;
    private TextViewPlus tvPos, tvPJ, tvPG, tvPP, tvPE, tvGF, tvGC, tvB, tvPTS, tvGD, tvEquipo;
    private TextViewPlus tvEt1, tvEtNum1;
    private ImageView imEquipo;
    private ConstraintLayout constraintLayout;
    private StickyListHeadersListView listView;
    private LinearLayout detJug, linPos, linCabT;
    private EstadisticaBaseAdapter estadisticaBaseAdapter;
    private Activity activity;

    private AppDataBase appDataBase;
    private ItemDB itemDB;

    private WeakHashMap<View, Integer> mOriginalViewHeightPool = new WeakHashMap<View, Integer>();
    /**
     * Each successful response replaces this with a fixed-size list from Arrays.asList;
     * setUserVisibleHint reloads only while its size is zero.
     */
    private List<Posicion> listaDetalles = new ArrayList<>();
    private List<Partidos> listaEstadistica = new ArrayList<>();
    /**
     * The lifecycle and the visibility hint set these flags independently; a load needs both to be
     * true, and whichever becomes true last triggers it.
     */
    private Boolean isStarted = false, isVisible = false;

    public EstadisticasEquipoFragment() {
        // Required empty public constructor
    }

    /**
     * id_equipo becomes mParam1, which selects the statistics to download. id_institucion becomes
     * mParam2, which is sent only as the analytics item id.
     */
    public static EstadisticasEquipoFragment newInstance(String id_equipo, String id_institucion) {
        EstadisticasEquipoFragment fragment = new EstadisticasEquipoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, id_equipo);
        args.putString(ARG_PARAM2, id_institucion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_estadisticas_equipo, container, false);

        activity = getActivity();

        appDataBase = AppDataBase.getAppDatabase(getActivity());
        // The favourite team row supplies the analytics category, so it must exist before this
        // view is created.
        itemDB = appDataBase.userDao().getEquipoFavorito();

        //firebase analytics
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, mParam2);
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_NAME, "estadisticas");
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemDB.getId_disciplina());
        SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundleAnalytics);

        listaDetalles = new ArrayList<>();
        constraintLayout = rootView.findViewById(R.id.loadingLayout);
        detJug = rootView.findViewById(R.id.detJugLin);
        linPos = rootView.findViewById(R.id.linCabPos);
        imEquipo = rootView.findViewById(R.id.ivEquipo);
        tvEquipo = rootView.findViewById(R.id.tvEquipo);
        tvPos = rootView.findViewById(R.id.tvPosi);
        tvPJ = rootView.findViewById(R.id.tvPJ);
        tvPG = rootView.findViewById(R.id.tvPG);
        tvPP = rootView.findViewById(R.id.tvPP);
        tvPE = rootView.findViewById(R.id.tvPE);
        tvGF = rootView.findViewById(R.id.tvGF);
        tvGC = rootView.findViewById(R.id.tvGC);
        tvB = rootView.findViewById(R.id.tvB);
        tvPTS = rootView.findViewById(R.id.tvPTS);
        tvGD = rootView.findViewById(R.id.tvGD);

        // The team id, photo, name and category come from the host activity's intent, not from the
        // fragment arguments. Only the photo and name are used here; they come from its Posiciones.
        idEquipo = getActivity().getIntent().getStringExtra("id_equipo");
        // The host intent must carry a serialized Posiciones under "equipo", because its photo and
        // name are read right away.
        Posiciones equipo = (Posiciones) getActivity().getIntent().getSerializableExtra("equipo");
        fotoEquipo = equipo.getImagen_equipo_posicion();
        nombreEquipo = equipo.getNombre_equipo_posicion();
        idCategoria = getActivity().getIntent().getStringExtra("id_categoria");

        // Picasso loads the photo asynchronously into the header image through the shared
        // Singleton.
        Singleton.getInstance(activity).getPicasso().load(fotoEquipo).into(imEquipo);
        // Concatenating with "" turns a null name into the text "null".
        tvEquipo.setText(nombreEquipo + "");

        listView = rootView.findViewById(R.id.stickyListEstadisticas);

        return rootView;
    }

    /**
     * Shows the loading overlay and resets both lists before queuing the request, so listaDetalles
     * stays empty until the response arrives. flagR1 and idCat are accepted, but the request
     * depends only on id_equipo.
     */
    public void descargarDetallesEtapa(String id_equipo, String flagR1, String idCat) {
        constraintLayout.setVisibility(View.VISIBLE);
        listaDetalles = new ArrayList<>();
        listaEstadistica = new ArrayList<>();
        // The URL always ends in the fixed segment "/a" and uses only id_equipo. For example,
        // id_equipo "7" gives the base URL followed by "getEstadisticasCompletas/7/a".
        String url = getResources().getString(R.string.url) + "getEstadisticasCompletas/" + id_equipo + "/a";
        System.out.println("url estadisticas: "+url);

        JsonObjectRequest jsObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The response can arrive after the fragment has left its activity;
                        // returning early keeps getActivity() and the views from being used then.
                        if (!isAdded()) return;
                        try {
                            JSONArray jsonArray = response.getJSONArray("posiciones");
                            // Gson maps the array into Posicion[]; an empty array gives a
                            // size-zero list, which makes every later visible hint download again.
                            listaDetalles = Arrays.asList(Singleton.getInstance(getActivity()).getGson().fromJson(jsonArray.toString(), Posicion[].class));
                            constraintLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.VISIBLE);
                            // The fixed standings header is hidden once the list holds the data.
                            linPos.setVisibility(View.GONE);

                            //estadisticas
                            JSONArray jsonPartidos = response.getJSONArray("partidos");
                            listaEstadistica = Arrays.asList(Singleton.getInstance(getActivity()).getGson().fromJson(jsonPartidos.toString(), Partidos[].class));
                            // The adapter is built only after both arrays parse, so a missing
                            // "partidos" key leaves the previous adapter in place while
                            // listaDetalles already holds the new rows.
                            estadisticaBaseAdapter = new EstadisticaBaseAdapter(activity, listaEstadistica, listaDetalles);
                            listView.setAdapter(estadisticaBaseAdapter);

                            // The overlay, shown at the request start and again above, is hidden
                            // here only once the adapter is set.
                            constraintLayout.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            // A missing array lands here; the overlay is hidden and a generic
                            // error toast is shown.
                            e.printStackTrace();
                            constraintLayout.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                // Network or HTTP failures hide the overlay and show a fixed connection message
                // instead of the list.
                constraintLayout.setVisibility(View.GONE);

                Toast.makeText(getActivity(), "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
            }
        }
        );
        // The request runs asynchronously on the shared Volley queue; this method returns before
        // any listener runs.
        Singleton.getInstance(getActivity()).addToRequestQueue(jsObjectRequest);
    }

    @Override
    public void onStart() {
        super.onStart();

        // When we are visible and we become started, then load the data.
        isStarted = true;

        if (isVisible && isStarted) {
            // Code to load the data
            System.out.println("onStart plantilla");
            // Unlike setUserVisibleHint, this path does not check for existing rows, so each start
            // while visible downloads again.
            descargarDetallesEtapa(mParam1, "1", "a");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        System.out.println("dat: "+listaDetalles.size());
        // Clearing the list here is what lets setUserVisibleHint download again after the fragment
        // restarts.
        listaDetalles = new ArrayList<>();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;

        // When we are visible and we become started, then load the data.
        if (isStarted && this.isVisible) {
            // Code to load the data.
            System.out.println("isVisibleToUser plantilla");
            // Skips the request while rows from an earlier response are still held; after onStop
            // or an empty response the size is zero, so it loads again.
            if(listaDetalles.size() == 0){
                descargarDetallesEtapa(mParam1, "1", "a");
            }
        }
    }


}
