/*
 * Fetches the club list from the getInstituciones endpoint through the shared Volley queue and
 * shows it in a grid via AdapterFavorito. On click, the Next button copies the chosen club, that
 * club's tournament fields from the downloaded list, and the Firebase token into the extras for
 * DisciplinasActivity. Before the request starts, the current favourite row is read from Room into
 * the static itemDB synchronously on the UI thread.
 */
package com.zalrebex.canchacarmelo.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.button.MaterialButton;
import com.zalrebex.adapter.AdapterFavorito;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.MyFirebaseInstanceIDService;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.ChangeToolbar;
import com.zalrebex.entidad.Favorito;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the clubs to choose the favourite one. AdapterFavorito writes the choice into the static
 * fields and shows materialButton, which opens DisciplinasActivity.
 */
public class FavoritoActivity extends AppCompatActivity {

    /**
     * Public and static, so it is shared across classes and keeps its value until the next
     * onCreate overwrites it. It is null when no favourite row has been saved.
     */
    public static ItemDB itemDB;
    /**
     * Never assigned in this class. The click handler reads whatever values were last stored, and
     * because the fields are static, those values outlive any single instance of the activity.
     */
    public static String id_institucion, nombre_institucion, foto_institucion;
    /**
     * A static reference to the current instance's button, replaced on each onCreate.
     */
    public static MaterialButton materialButton;

    private Activity activity;
    private AppDataBase appDataBase;
    private GridView gridViewFavorito;
    private ProgressBar progressBarFavorito;
    private AdapterFavorito adapterFavorito;
    private List<Favorito> lista_favorito;
    private ActionBar actionBar;
    private ChangeToolbar changeToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorito);

        activity = FavoritoActivity.this;
        gridViewFavorito = findViewById(R.id.gridViewFavorito);
        progressBarFavorito = findViewById(R.id.progressBarFavorito);
        materialButton = findViewById(R.id.materialButtonSiguiente);
        // Starts hidden; nothing in this class makes it visible again.
        materialButton.setVisibility(View.GONE);

        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.cabecera));
        changeToolbar = new ChangeToolbar(actionBar, "Elige tu club favorito", activity);

        appDataBase = AppDataBase.getAppDatabase(activity);
        // Runs synchronously on the UI thread and returns null when the table is empty.
        itemDB = appDataBase.userDao().getEquipoFavorito();

        materialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DisciplinasActivity.class);
                intent.putExtra("id_institucion", id_institucion);
                intent.putExtra("nombre_institucion", nombre_institucion);
                intent.putExtra("foto_institucion", foto_institucion);
                // Scans the list from the last response, which is empty before the response
                // arrives. The first club whose id_institucion equals the chosen id supplies the
                // three tournament extras. If no club matches, those extras are not set.
                for (Favorito favorito : lista_favorito) {
                    if (favorito.getId_institucion().equals(id_institucion)) {
                        intent.putExtra("id_torneo", favorito.getId_torneo());
                        intent.putExtra("nombre_torneo", favorito.getNombre_torneo());
                        intent.putExtra("foto_torneo", favorito.getFoto_torneo());
                        break;
                    }
                }
                // Read when the button is clicked, so the current value of the static token is
                // sent.
                intent.putExtra("token", MyFirebaseInstanceIDService.token);
                startActivity(intent);
                Animatoo.animateSwipeLeft(activity);
            }
        });

        getInstituciones();
    }

    public void getInstituciones() {
        progressBarFavorito.setVisibility(View.VISIBLE);
        // Reset before the request, so a click made while loading finds no club and sends no
        // tournament extras.
        lista_favorito = new ArrayList<>();
        String url = getResources().getString(R.string.url) + "getInstituciones";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("data");
                    // Gson parses the data array as Favorito[], and Arrays.asList wraps it in a
                    // fixed-size list. A later add or remove on lista_favorito would therefore
                    // throw.
                    lista_favorito = Arrays.asList(Singleton.getInstance(activity)
                            .getGson().fromJson(jsonArray.toString(), Favorito[].class));
                    adapterFavorito = new AdapterFavorito(activity, lista_favorito);
                    gridViewFavorito.setAdapter(adapterFavorito);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }
                // Reached both after success and after a JSONException, so the spinner never stays
                // visible.
                progressBarFavorito.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error, the grid keeps whatever adapter it already had.
                progressBarFavorito.setVisibility(View.GONE);
                Toast.makeText(activity, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
            }
        });
        Singleton.getInstance(activity).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateSwipeRight(activity);
    }
}
