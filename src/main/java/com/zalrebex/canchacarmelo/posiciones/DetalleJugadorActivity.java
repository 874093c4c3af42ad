/*
 * Shows one player's profile under a collapsing app bar and lists that player's per-match
 * statistics from the server. The player (Plantilla, key "item") and team (Posiciones, key
 * "equipo") come from the intent and fill the header text and the Picasso-loaded images. The
 * player and team ids then drive a Volley GET whose "data" array becomes DetalleJugador rows in a
 * RecyclerView, while a loading layout covers the wait. As the app bar collapses, onOffsetChanged
 * turns the scroll into a fraction and fades the large title block out and the compact toolbar
 * name and avatar in, using two flags so each fade starts only when a threshold is crossed.
 */
package com.zalrebex.canchacarmelo.posiciones;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalrebex.adapter.AdapterDetalleJugador;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.ChangeToolbar;
import com.zalrebex.entidad.DetalleJugador;
import com.zalrebex.entidad.Plantilla;
import com.zalrebex.entidad.Posiciones;
import com.zalrebex.entidad.TextViewPlus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetalleJugadorActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Collapse fraction, from 0 expanded to 1 fully collapsed, at which the large title block
     * fades out; below it the block fades back in.
     */
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    /**
     * Collapse fraction at which the toolbar name and small avatar fade in and the toolbar gets a
     * solid colour.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    private static final int ALPHA_ANIMATIONS_DURATION = 200;

    private CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Both flags track what the last fade left on screen, so a threshold crossed once starts one
     * animation rather than one per scroll frame.
     */
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;
    private LinearLayout mTitleContainer;
    private AppBarLayout mAppBarLayout;
    private Toolbar toolbarDetalleJugador;
    private CircleImageView circleImageViewJugador;
    private TextViewPlus nomToolbar, institucion, nom, num;
    private CircleImageView fotoJug;
    private ChangeToolbar changeToolbar;
    private ActionBar actionBar;
    private ImageView imageViewInstitucion;
    private RecyclerView recyclerView;
    private List<DetalleJugador> listaDetalles;
    private ConstraintLayout constraintLayout;
    private Plantilla plantilla;
    private Posiciones posiciones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_jugador);

        nom = findViewById(R.id.textViewNom);
        num = findViewById(R.id.textViewNum);
        fotoJug = findViewById(R.id.ivFJ);
        constraintLayout = findViewById(R.id.loadingLayout);
        toolbarDetalleJugador = findViewById(R.id.toolbarDetalleJugador);
        nomToolbar = findViewById(R.id.textViewNombreDetalleJugador);
        circleImageViewJugador = findViewById(R.id.circleImageViewJugador);
        institucion = findViewById(R.id.textViewNomInstitucion);
        imageViewInstitucion = findViewById(R.id.imageViewInstitucion);

        collapsingToolbarLayout = findViewById(R.id.collapse_toolbar_detalle_jugador);
        mTitleContainer = findViewById(R.id.main_linearlayout_title);
        mAppBarLayout = findViewById(R.id.main_appbar_detalle_jugador);
        recyclerView = findViewById(R.id.viewPagerDetalleJugador);

        setSupportActionBar(toolbarDetalleJugador);
        getSupportActionBar().setTitle(null);

        mAppBarLayout.addOnOffsetChangedListener(this);
        // Zero-length fades with fill-after hide the toolbar name and avatar at once, matching
        // mIsTheTitleVisible starting as false.
        startAlphaAnimation(nomToolbar, 0, View.INVISIBLE);
        startAlphaAnimation(circleImageViewJugador, 0, View.INVISIBLE);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBar = getSupportActionBar();
        actionBar.setElevation(2);

        // Both extras must be present; the player supplies name, number, photo and ids, and the
        // team supplies name and logo.
        plantilla = (Plantilla) getIntent().getSerializableExtra("item");
        posiciones = (Posiciones) getIntent().getSerializableExtra("equipo");
        changeToolbar = new ChangeToolbar(actionBar, plantilla.getName(), DetalleJugadorActivity.this);



        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        nom.setText(plantilla.getName());
        // The shirt number is followed by " - ", so a number of 10 shows as "10 - " ahead of the
        // separate name view.
        num.setText(plantilla.getNumero_camiseta() + " - ");
        institucion.setText(posiciones.getNombre_equipo_posicion());
        Singleton.getInstance(this).getPicasso().load(posiciones.getImagen_equipo_posicion()).resize(70,70).centerCrop().into(imageViewInstitucion);

        nomToolbar.setText(plantilla.getName());
        // The same photo URL is loaded twice at different sizes, once for the large header picture
        // and once for the small toolbar avatar.
        Singleton.getInstance(this).getPicasso().load(plantilla.getFoto()).resize(240, 240).centerInside().into(fotoJug);
        Singleton.getInstance(this).getPicasso().load(plantilla.getFoto()).resize(140, 140).into(circleImageViewJugador);

        // The team id and player id become the last two path segments of the statistics URL.
        descargarDetalles(plantilla.getIdEqui(), plantilla.getIdJuga());
    }


    /**
     * Does the same download as descargarDetalles with two differences: it copies golLocal and
     * golVisita for every row, even when "final" is "PJ", and it sets the adapter before the
     * layout manager, using the application context for the divider and layout manager.
     */
    public void descargarDetalles1(String id, String idJuga) {
        constraintLayout.setVisibility(View.VISIBLE);

        listaDetalles = new ArrayList<>();
        // With id "4" and idJuga "17" the address is the url string resource followed by
        // "getEstadisticasJugador/4/17".
        String direccion = getResources().getString(R.string.url) + "getEstadisticasJugador/" + id + "/" + idJuga;
        System.out.println("url detalle jugadpr: " + direccion);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, direccion, null, new Response.Listener<JSONObject>() {
            DetalleJugador d;

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A response without a "data" array, or a row missing any key read below,
                    // throws JSONException and goes to the catch branch. An empty array still
                    // builds an adapter, so an empty list is shown.
                    JSONArray jsonArray = response.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        d = new DetalleJugador();

                        d.setNumFecha(json.getString("num_fecha"));
                        d.setFecha(json.getString("fecha"));
                        d.setPartido(json.getString("partido"));
                        d.setLocal(json.getString("local"));
                        d.setVisita(json.getString("visita"));
                        d.setGolLoc(json.getString("golLocal"));
                        d.setGolVis(json.getString("golVisita"));
                        d.setFinalP(json.getString("final"));
                        d.setTa(json.getString("ta"));
                        d.setGoles(json.getString("goles"));
                        d.setTr(json.getString("tr"));
                        d.setTrda(json.getString("dta"));
                        d.setSancionado(json.getString("sancionado"));
                        d.setEtapa(json.getString("etapa"));
                        d.setOrden(json.getString("orden"));
                        listaDetalles.add(d);

                    }
                    AdapterDetalleJugador adaptador = new AdapterDetalleJugador(DetalleJugadorActivity.this, listaDetalles);
                    recyclerView.setAdapter(adaptador);
                    recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    constraintLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    constraintLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    Toast.makeText(DetalleJugadorActivity.this, DetalleJugadorActivity.this.getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            // Any Volley failure, such as no connection or an HTTP error status, hides both the
            // loader and the list and shows a fixed message.
            @Override
            public void onErrorResponse(VolleyError error) {
                constraintLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                Toast.makeText(DetalleJugadorActivity.this, "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
            }
        });

        // The request runs on the queue held by Singleton; Volley delivers both callbacks on the
        // main thread, so they can update views directly.
        Singleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    public void descargarDetalles(String idEqui, String idJuga) {
        // The loader is shown before the request is queued and stays up until one of the two
        // callbacks hides it.
        constraintLayout.setVisibility(View.VISIBLE);

        // Each call starts a fresh list, and the listener below adds to whatever list this field
        // holds when the response arrives.
        listaDetalles = new ArrayList<>();
        String direccion = getResources().getString(R.string.url) + "getEstadisticasJugador/" + idEqui + "/" + idJuga;
        System.out.println("url deta: " + direccion);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, direccion, null, new Response.Listener<JSONObject>() {
            // One field is reused as the current row, but each loop pass assigns a new
            // DetalleJugador, so the list holds distinct objects.
            DetalleJugador d;

            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        d = new DetalleJugador();

                        d.setNumFecha(json.getString("num_fecha"));
                        d.setFecha(json.getString("fecha"));
                        d.setPartido(json.getString("partido"));
                        d.setLocal(json.getString("local"));
                        d.setVisita(json.getString("visita"));
                        d.setFinalP(json.getString("final"));
                        d.setTa(json.getString("ta"));
                        d.setGoles(json.getString("goles"));
                        d.setTr(json.getString("tr"));
                        d.setTrda(json.getString("dta"));
                        d.setSancionado(json.getString("sancionado"));
                        d.setEtapa(json.getString("etapa"));
                        d.setOrden(json.getString("orden"));
                        // Matches marked "PJ" show no score
                        if(json.getString("final").equals("PJ")){
                            // In the "PJ" case golLocal and golVisita are never read, so rows with
                            // that result may lack those keys without raising JSONException.
                            d.setGolLoc("-");
                            d.setGolVis("-");
                        } else {
                            d.setGolLoc(json.getString("golLocal"));
                            d.setGolVis(json.getString("golVisita"));
                        }
                        listaDetalles.add(d);
                    }
                    // Decoration and layout manager are attached before the adapter, so the first
                    // layout pass already has a vertical list with dividers.
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(DetalleJugadorActivity.this, DividerItemDecoration.VERTICAL);
                    recyclerView.addItemDecoration(dividerItemDecoration);
                    recyclerView.setLayoutManager(new LinearLayoutManager(DetalleJugadorActivity.this));
                    AdapterDetalleJugador adaptador = new AdapterDetalleJugador(DetalleJugadorActivity.this, listaDetalles);
                    recyclerView.setAdapter(adaptador);
                    constraintLayout.setVisibility(View.GONE);
                    // The list becomes visible only after a full parse, and the catch branch hides
                    // it, so a partial list from a row that failed midway is never shown.
                    recyclerView.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    constraintLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    Toast.makeText(DetalleJugadorActivity.this, DetalleJugadorActivity.this.getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                constraintLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                Toast.makeText(DetalleJugadorActivity.this, "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
            }
        });

        Singleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // offset is 0 when the bar is expanded and grows negative as it collapses, down to minus
        // the total scroll range.
        int maxScroll = appBarLayout.getTotalScrollRange();
        // With a scroll range of 600 and an offset of -540 the fraction is 0.9, which crosses both
        // thresholds. A range of 0 gives 0f/0f, which is NaN, and every >= test below is false for
        // NaN, so both handlers take their else branches.
        float percentage = (float) Math.abs(offset) / (float) maxScroll;

        // Both handlers read the same fraction. At 0.5 the title block is already hidden while the
        // toolbar name is not yet shown, and both hold from 0.9 on.
        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            if (!mIsTheTitleVisible) {
                startAlphaAnimation(nomToolbar, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                startAlphaAnimation(circleImageViewJugador, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                // The colour change is not animated, so the toolbar turns solid at the same moment
                // the name starts to fade in.
                toolbarDetalleJugador.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                mIsTheTitleVisible = true;
            }
        } else {

            if (mIsTheTitleVisible) {
                startAlphaAnimation(nomToolbar, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                startAlphaAnimation(circleImageViewJugador, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                // Below the threshold the toolbar goes transparent again so the expanded header
                // shows through it.
                toolbarDetalleJugador.setBackgroundColor(Color.TRANSPARENT);
                mIsTheTitleVisible = false;
            }
        }
    }

    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            // The flag check makes the fade-out run once per crossing, not on every offset
            // callback above 0.3.
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }
        } else {

            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }

    public static void startAlphaAnimation(View v, long duration, int visibility) {
        // Only VISIBLE gives a fade from 0 to 1; any other value, INVISIBLE or GONE, gives a fade
        // from 1 to 0.
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        // With fill-after the view keeps the final alpha when the animation ends. The view's
        // visibility property itself is never changed, so a faded-out view stays laid out and
        // keeps its space.
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Like the up arrow below, this finishes the activity and then applies the swipe-right
        // transition.
        Animatoo.animateSwipeRight(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the up arrow is handled; every item, including home, still goes on to the
            // superclass afterwards.
            case android.R.id.home:
                finish();
                Animatoo.animateSwipeRight(this);
                break;
        }

        return super.onOptionsItemSelected(item);
    }




}
