/*
 * Main screen of the football section. It shows a fragment in main_container, chosen by the launch
 * message or the bottom navigation, a guillotine menu with the favourite tournament's logo and
 * name, and a tournament list fetched from the server. onCreate loads the favourite row from Room
 * into the static itemDB and commits the first fragment. Only after that does it attach the
 * navigation listener, fill the menu header and start listarTorneos. Later tab taps go through
 * selectDrawerItem, and the Volley callback fills listViewTorneo when the response arrives.
 */
package com.zalrebex.canchacarmelo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.adapter.AdapterTorneoLista;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.menu.MasActivity;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.entidad.Torneo;
import com.zalrebex.fragment.inicio.NoticiasFragment;
import com.zalrebex.fragment.sanciones.SancionesFragment;
import com.zalrebex.tabfragment.fixture.TabFixtureFragment;
import com.zalrebex.tabfragment.posicion.TabPosicionFragment;
import com.zalrebex.tabfragment.resultado.TabResultadoFragment;
import com.zalrebex.tabfragment.sanciones.TabSancionesFragment;
import com.yalantis.guillotine.animation.GuillotineAnimation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FutbolActivity extends AppCompatActivity {

    /**
     * FutbolActivity_ViewBinding fills these four fields during ButterKnife.bind, so they are null
     * until that call in onCreate.
     */
    @BindView(R.id.nav_view)
    BottomNavigationView navigation;
    
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.container)
    FrameLayout root;

    @BindView(R.id.content_hamburger)
    View contentHamburger;

    private FragmentTransaction mFragmentTransaction;
    private FragmentManager mFragmentManager;
    private static final long RIPPLE_DURATION = 250;

    private View guillotineMenu;

    /**
     * Static, so the database handle and favourite row from the last created FutbolActivity can be
     * read without an instance. Each onCreate replaces them.
     */
    public static AppDataBase appDataBase;
    public static ItemDB itemDB;

    private List<Torneo> listaTorneo;

    private ImageView imageViewLogo, imageViewLogoOpen;
    private TextViewPlus textViewTorneo;
    /**
     * The "mensaje" extra of the launching intent. It is null on a normal launch and picks the
     * first fragment.
     */
    private String mensaje;
    private ListView listViewTorneo;
    private Activity activity;

    private LinearLayout linearLayoutClick;
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

    private LinearLayout linearLayoutMas;

    /**
     * Every tab tap goes through selectDrawerItem. Returning true lets the view show the item as
     * selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            selectDrawerItem(item);

            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        activity = this;

        mensaje = getIntent().getStringExtra("mensaje");
        appDataBase = AppDataBase.getAppDatabase(this);
        // The result is used below with no null check, so the favourite row must exist before this
        // activity starts.
        itemDB = appDataBase.userDao().getEquipoFavorito();

        if(toolbar!=null){
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(null);
        }

        mFragmentManager = getSupportFragmentManager();
        // One transaction is opened here, and whichever branch below runs commits it exactly once.
        mFragmentTransaction = mFragmentManager.beginTransaction();

        System.out.println("mensaje main: " + mensaje);

        // "N" opens news and "R" opens results. Any other code is split on commas and only its
        // first part is tested: "PA" or "R" open results, "S" opens sanctions. For example "S,12"
        // gives m[0] = "S". Each fragment receives the full string; "CTA" and any other code open
        // news as a normal launch does.
        if(mensaje!=null){
            if(mensaje.equals("N")){
                mFragmentTransaction.replace(R.id.main_container, NoticiasFragment.newInstance(mensaje,"")).commit();
            }else if(mensaje.equals("R")){
                mFragmentTransaction.replace(R.id.main_container, TabResultadoFragment.newInstance(mensaje,"")).commit();
                // The selection listener is set only after this block, so setSelectedItemId just
                // marks the tab and the fragment above keeps its message.
                navigation.setSelectedItemId(R.id.navigation_resultados);
            }else{
                String[] m = mensaje.split(",");
                if(m[0].equals("PA")){
                    mFragmentTransaction.replace(R.id.main_container, TabResultadoFragment.newInstance(mensaje,"")).commit();
                    navigation.setSelectedItemId(R.id.navigation_resultados);
                }else if(m[0].equals("CTA")){
                    mFragmentTransaction.replace(R.id.main_container, new NoticiasFragment()).commit();
                }else if(m[0].equals("S")){
                    mFragmentTransaction.replace(R.id.main_container, SancionesFragment.newInstance(mensaje,"")).commit();
                }else if(m[0].equals("R")){
                    mFragmentTransaction.replace(R.id.main_container, TabResultadoFragment.newInstance(mensaje,"")).commit();
                    navigation.setSelectedItemId(R.id.navigation_resultados);
                }else{
                    mFragmentTransaction.replace(R.id.main_container, new NoticiasFragment()).commit();
                }
            }
        }else{
            mFragmentTransaction.replace(R.id.main_container, new NoticiasFragment()).commit();
        }

        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        guillotineMenu = LayoutInflater.from(this).inflate(R.layout.guillotine, null);
        // Adds the menu view on top of the container's existing children. GuillotineAnimation
        // below opens and closes it from the two hamburger views.
        root.addView(guillotineMenu);

        System.out.println("fato: " + itemDB.getFoto_torneo());
        imageViewLogo = findViewById(R.id.content_hamburger);
        imageViewLogoOpen = findViewById(R.id.guillotine_hamburger);
        textViewTorneo = findViewById(R.id.tituloTorneo);
        listViewTorneo = findViewById(R.id.listViewTorneos);
        // Started before the header is filled. The request is asynchronous, and its callback sets
        // the list adapter later.
        listarTorneos();

        // cambio selects the auxiliary tournament name and logo. Both logo views load the same URL
        // through the shared Picasso instance from Singleton.
        if (itemDB.isCambio()) {
            Singleton.getInstance(activity).getPicasso().load(itemDB.getFoto_torneo_aux()).into(imageViewLogo);
            Singleton.getInstance(activity).getPicasso().load(itemDB.getFoto_torneo_aux()).into(imageViewLogoOpen);
            textViewTorneo.setText(itemDB.getNombre_torneo_aux());
        } else {
            Singleton.getInstance(activity).getPicasso().load(itemDB.getFoto_torneo()).into(imageViewLogo);
            Singleton.getInstance(activity).getPicasso().load(itemDB.getFoto_torneo()).into(imageViewLogoOpen);
            textViewTorneo.setText(itemDB.getNombre_torneo());
        }

        linearLayoutClick = findViewById(R.id.linearLayoutClick);
        linearLayoutMas = findViewById(R.id.feed_menu);

        // The menu starts closed, waits RIPPLE_DURATION (250 ms) before animating, and the toolbar
        // takes part in the animation.
        new GuillotineAnimation.GuillotineBuilder(guillotineMenu, guillotineMenu.findViewById(R.id.guillotine_hamburger), contentHamburger)
                .setStartDelay(RIPPLE_DURATION)
                .setActionBarViewForAnimation(toolbar)
                .setClosedOnStart(true)
                .build();


        linearLayoutClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("click");
            }
        });

        System.out.println("inicio futbol");


        // Logs a select_content analytics event with the institution id, name and photo, then
        // opens MasActivity with a left-swipe transition. SplashActivity.mFirebaseAnalytics is
        // read without a null check.
        linearLayoutMas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemDB.getId_institucion());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemDB.getNombre_institucion());
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, itemDB.getFoto());
                SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                Intent intent = new Intent(FutbolActivity.this, MasActivity.class);
                startActivity(intent);
                Animatoo.animateSwipeLeft(FutbolActivity.this);
            }
        });

        // Removes the message so later reads of this activity's intent no longer see it.
        getIntent().removeExtra("mensaje");

    }

    /**
     * Handles taps after onCreate. Each call puts a new instance of the tab's fragment into
     * main_container, created through its public no-argument constructor, so unlike the launch
     * path no message reaches it. Unknown ids fall back to news.
     */
    public void selectDrawerItem(MenuItem menuItem) {

        menuItem.setChecked(true);

        Fragment fragment = null;
        Class fragmentClass;

        switch(menuItem.getItemId()) {
            case R.id.navigation_home:
                fragmentClass = NoticiasFragment.class;
                break;
            case R.id.navigation_resultados:
                fragmentClass = TabResultadoFragment.class;
                break;
            case R.id.navigation_posiciones:
                fragmentClass = TabPosicionFragment.class;
                break;
            case R.id.navigation_sanciones:
                fragmentClass = TabSancionesFragment.class;
                break;
            case R.id.navigation_fixture:
                fragmentClass = TabFixtureFragment.class;
                break;
            default:
                fragmentClass = NoticiasFragment.class;
                break;
        }

        try {
            // If reflection fails, the exception is only printed and fragment stays null.
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new transaction is needed on each tap because the one from onCreate was already
        // committed and cannot be committed again.
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();

        mFragmentTransaction.replace(R.id.main_container, fragment).commit();

    }

    /**
     * Resets listaTorneo and requests R.string.url + "getTorneos". Only a response whose "flag" is
     * "s" fills the list: Gson parses "data" into Torneo objects, which AdapterTorneoLista shows.
     * Any other flag leaves the list empty and the adapter unchanged. A missing key raises
     * JSONException and shows the error toast, and a network failure shows a fixed
     * connection-error toast.
     */
    private void listarTorneos() {

        listaTorneo = new ArrayList<>();

        String url = getResources().getString(R.string.url) + "getTorneos";

        JsonObjectRequest peticion = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    if (response.getString("flag").equals("s")) {

                        JSONArray array = response.getJSONArray("data");
                        // Arrays.asList returns a fixed-size list backed by the array, so items
                        // cannot be added to or removed from listaTorneo afterwards.
                        listaTorneo = Arrays.asList(Singleton.getInstance(getApplication()).getGson().fromJson(array.toString(), Torneo[].class));
                        AdapterTorneoLista adapter = new AdapterTorneoLista(activity, listaTorneo);
                        listViewTorneo.setAdapter(adapter);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(FutbolActivity.this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(FutbolActivity.this, "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
            }
        });

        // Goes through the app-wide queue kept by Singleton. Volley runs both listeners on the
        // main thread, so they may touch views.
        Singleton.getInstance(this).addToRequestQueue(peticion);

    }
}
