/*
 * Lists the sanctions of one category and filters them as the user types. onCreate resolves the
 * category id from the arguments. onCreateView wires the search box and starts the getSanciones
 * request, and a successful response builds the adapter that the search box then filters. Until
 * that response arrives the adapter is null, so typing before then does nothing. A network or
 * parse failure hides the progress bar and shows an error toast.
 */
package com.zalrebex.fragment.sanciones;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalrebex.adapter.AdapterSancion;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.Sancion;
import com.zalrebex.entidad.TextViewPlus;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sanctions of a category, with a search box over AdapterSancion's filter (team or name).
 * param1 is the category id, or the notification message "S,<id_categoria>".
 */
public class SancionesFragment extends Fragment {
    /**
     * Argument keys under which newInstance stores its values and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Holds only the bare category id once onCreate has stripped any notification prefix.
     */
    private String id_categoria;
    private String posicion;

    private EditText editTextBuscar;
    private ListView listViewSanciones;
    private ProgressBar progressBar;
    private TextViewPlus textViewNoData;
    /**
     * onResponse replaces this with a resizable copy, so code holding the list can add or remove
     * items.
     */
    private ArrayList<Sancion> listaSanciones = new ArrayList<>();
    /**
     * Stays null until the first successful non-empty response; the text watcher checks it before
     * filtering.
     */
    private AdapterSancion adapterSancion;

    /**
     * The framework recreates fragments through this no-argument constructor, so values travel
     * through setArguments instead.
     */
    public SancionesFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both values in the arguments Bundle, which the system keeps and restores when it
     * recreates the fragment.
     */
    public static SancionesFragment newInstance(String param1, String param2) {
        SancionesFragment fragment = new SancionesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is created without newInstance; id_categoria then
        // stays null and the request URL ends in "null".
        if (getArguments() != null) {
            id_categoria = getArguments().getString(ARG_PARAM1);
            posicion = getArguments().getString(ARG_PARAM2);
            // "S,12" from a notification gives category "12".
            if (id_categoria != null && id_categoria.contains(",")) {
                // Keeps only the second piece, so "S,12,3" also gives "12". For "S," the trailing
                // empty piece is dropped, no index 1 exists, and the access throws
                // ArrayIndexOutOfBoundsException.
                id_categoria = id_categoria.split(",")[1];
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sanciones, container, false);
        editTextBuscar = rootView.findViewById(R.id.editTextBuscarSancion);
        listViewSanciones = rootView.findViewById(R.id.listViewSanciones);
        progressBar = rootView.findViewById(R.id.progressBarSanciones);
        textViewNoData = rootView.findViewById(R.id.textViewNoDataSanciones);

        // Registered before the data arrives; the null check inside makes typing before the
        // response harmless.
        editTextBuscar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapterSancion != null) {
                    // Each change passes the whole current text to the adapter's Filter. The
                    // Filter works off the main thread and publishes its results back on it.
                    adapterSancion.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // onCreate runs before onCreateView, so this uses the id with any notification prefix
        // already removed.
        listarSanciones(id_categoria);
        return rootView;
    }

    private void listarSanciones(String id_categoria) {
        // Shown before the request is sent; both callbacks hide it again.
        progressBar.setVisibility(View.VISIBLE);
        // No separator is added here, so category "12" requests <base>getSanciones/12.
        String url = getResources().getString(R.string.url) + "getSanciones/" + id_categoria;
        JsonObjectRequest peticion = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Volley can deliver a response after the fragment has been detached; returning
                // here avoids getResources, which throws on a detached fragment.
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                try {
                    // A missing or non-array data key makes getJSONArray throw JSONException,
                    // which leads to the toast in the catch.
                    JSONArray array = response.getJSONArray("data");
                    // Wrapped in a new ArrayList so the list can be resized, unlike the fixed-size
                    // view that Arrays.asList returns.
                    listaSanciones = new ArrayList<>(Arrays.asList(Singleton.getInstance(getActivity()).getGson().fromJson(array.toString(), Sancion[].class)));
                    if (listaSanciones.size() > 0) {
                        // The new adapter starts unfiltered, so text already in the search box
                        // only takes effect on its next change.
                        adapterSancion = new AdapterSancion(getActivity(), listaSanciones);
                        listViewSanciones.setAdapter(adapterSancion);
                        listViewSanciones.setVisibility(View.VISIBLE);
                        textViewNoData.setVisibility(View.GONE);
                    } else {
                        // An empty result hides the list and shows the no-data text, leaving
                        // adapterSancion as it was.
                        listViewSanciones.setVisibility(View.GONE);
                        textViewNoData.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed payload ends here with the progress bar already hidden and the
                    // list left in its earlier state.
                    Toast.makeText(getActivity(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This is the same guard as in onResponse, so an error that arrives after the
                // fragment is detached is dropped.
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
            }
        });
        // The shared queue runs the request off the main thread and calls both listeners back on
        // the main thread.
        Singleton.getInstance(getActivity()).addToRequestQueue(peticion);
    }
}
