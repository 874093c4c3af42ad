/*
 * Shows the news for the tournament of the stored favourite team. It reads the tournament id from
 * the local database, requests getNoticias for it through the shared request queue, and on success
 * binds one list to two pagers. A page listener makes the cover pager drive the background pager,
 * so both stay on the same index. A progress bar covers the request, an empty list shows a no-data
 * text, and a parse or network failure shows an error toast.
 */
package com.zalrebex.fragment.inicio;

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
import com.zalrebex.adapter.AdapterNoticias;
import com.zalrebex.adapter.AdapterNoticiasFondo;
import com.zalrebex.adapter.CarouselEffectTransformer;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.Noticia;
import com.zalrebex.entidad.TextViewPlus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * News of the tournament: a carousel of covers (AdapterNoticias) over a background pager
 * (AdapterNoticiasFondo) that follows the selected cover.
 */
public class NoticiasFragment extends Fragment {
    /**
     * Argument keys under which newInstance stores its two values and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ViewPager viewPagerNoticias, viewPagerFondo;
    private ProgressBar progressBar;
    private TextViewPlus textViewNoData;
    /**
     * Starts as an empty list so it is never null before the response arrives; onResponse replaces
     * it wholesale.
     */
    private List<Noticia> listaNoticias = new ArrayList<>();
    /**
     * The favourite team row read from the database; its tournament id selects which news to
     * request.
     */
    private ItemDB itemDB;

    /**
     * The framework recreates fragments through this no-argument constructor, so values are passed
     * through setArguments instead of constructor parameters.
     */
    public NoticiasFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both values into the arguments Bundle, which the system keeps and restores when it
     * recreates the fragment.
     */
    public static NoticiasFragment newInstance(String param1, String param2) {
        NoticiasFragment fragment = new NoticiasFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is created without newInstance, in which case
        // both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_noticias, container, false);
        viewPagerNoticias = rootView.findViewById(R.id.viewPagerNoticias);
        viewPagerFondo = rootView.findViewById(R.id.viewPagerFondo);
        progressBar = rootView.findViewById(R.id.progressBarNoticias);
        textViewNoData = rootView.findViewById(R.id.textViewNoDataNoticias);

        // Carousel: the padding (clipToPadding false in the layout) shows the neighbour covers,
        // which the transformer scales down around the centred one.
        viewPagerNoticias.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.noticias_page_margin));
        // Keeps three pages on each side of the current one alive, so neighbouring covers are
        // already built when the transformer draws them during a scroll.
        viewPagerNoticias.setOffscreenPageLimit(3);
        // false keeps the normal drawing order; the transformer is applied to each visible page on
        // every scroll step.
        viewPagerNoticias.setPageTransformer(false, new CarouselEffectTransformer(getActivity()));
        viewPagerNoticias.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both adapters receive the same list, so every cover index is also a valid
                // background index.
                viewPagerFondo.setCurrentItem(position);
            }
        });

        // Requires a stored favourite team, because the tournament id is read from this row on the
        // next line.
        itemDB = AppDataBase.getAppDatabase(getActivity()).userDao().getEquipoFavorito();
        listarNoticias(itemDB.getId_torneo());
        return rootView;
    }

    private void listarNoticias(String id_torneo) {
        // Shown before the request is sent; both callbacks hide it again.
        progressBar.setVisibility(View.VISIBLE);
        // Appends the path segment and id to the base URL resource with no separator added here;
        // tournament "5" gives <base>getNoticias/5.
        String url = getResources().getString(R.string.url) + "getNoticias/" + id_torneo;
        JsonObjectRequest peticion = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Volley can deliver a response after the fragment has been detached. Returning
                // here avoids calling getResources, which throws on a detached fragment, and
                // getActivity, which returns null.
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                try {
                    // If the data key is missing or is not an array, getJSONArray throws
                    // JSONException and the catch below shows the error toast.
                    JSONArray array = response.getJSONArray("data");
                    // Gson maps each element of data to a Noticia. Arrays.asList returns a
                    // fixed-size list, so nothing holding it may add or remove items.
                    listaNoticias = Arrays.asList(Singleton.getInstance(getActivity()).getGson().fromJson(array.toString(), Noticia[].class));
                    if (listaNoticias.size() > 0) {
                        // The background adapter is set before the covers, and both share one
                        // list, so the two pagers always have the same page count.
                        viewPagerFondo.setAdapter(new AdapterNoticiasFondo(getActivity(), listaNoticias, 2));
                        viewPagerNoticias.setAdapter(new AdapterNoticias(getActivity(), listaNoticias, 1));
                        // The no-data text is hidden only once the adapters are set, so a failed
                        // parse or a network error leaves it in its previous state.
                        textViewNoData.setVisibility(View.GONE);
                    } else {
                        // No adapter is set in this branch, so both pagers stay empty behind the
                        // message.
                        textViewNoData.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed payload ends here with the progress bar already hidden, so the
                    // screen shows no pages and no spinner.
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
