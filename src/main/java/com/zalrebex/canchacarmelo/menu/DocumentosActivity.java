/*
 * Lists the documents for the sector of the favorite row saved in the local database. onCreate
 * sets up the action bar, reads that row and calls getDocumentos with its sector id. A loading
 * overlay stays visible until the GET to getDocumentos/{id_sector} completes; then either the list
 * or a "no data" text is shown. A network error, a malformed reply and an empty array all end in
 * the no-data state.
 */
package com.zalrebex.canchacarmelo.menu;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.zalrebex.adapter.AdapterDocumento;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.ChangeToolbar;
import com.zalrebex.entidad.Documento;
import com.zalrebex.entidad.TextViewPlus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentosActivity extends AppCompatActivity {
    /**
     * Holds this activity, used as the context inside the Volley callbacks and for the animations.
     */
    Activity activity;
    AdapterDocumento adapterDocumento;
    ListView listViewDocumentos;
    ConstraintLayout constraintLayout;
    Typeface font_bold;
    ActionBar actionBar;
    public List<Documento> lista_documentos;
    TextViewPlus textViewPlusSemana, noDatos;
    private AppDataBase appDataBase;
    private ItemDB itemDB;
    private ChangeToolbar changeToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documentos);

        activity = DocumentosActivity.this;
        listViewDocumentos = findViewById(R.id.listViewSDocumentos);
        constraintLayout = findViewById(R.id.loadingLayout);
        noDatos = findViewById(R.id.textViewNoDatosDocumentos);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBar = getSupportActionBar();
        actionBar.setElevation(2f);
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.cabecera));

        appDataBase = AppDataBase.getAppDatabase(activity);
        itemDB = appDataBase.userDao().getEquipoFavorito();

        font_bold = Typeface.createFromAsset(getAssets(), "font/Mollen-Bold.otf");

        changeToolbar = new ChangeToolbar(actionBar, "Documentos", DocumentosActivity.this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The sector id is read from the stored row with no null check, so this screen needs a
        // favorite to be saved before it opens.
        getDocumentos(itemDB.getId_sector());
    }

    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateSwipeRight(activity);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                Animatoo.animateSwipeRight(activity);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Expects a "documentos" array of Documento parsed with the shared Gson instance; the list
     * starts empty so it holds a value before the reply arrives.
     */
    public void getDocumentos(String id_sector) {
        constraintLayout.setVisibility(View.VISIBLE);
        lista_documentos = new ArrayList<>();
        String url = getResources().getString(R.string.url) + "getDocumentos/" + id_sector;
        System.out.println("url noticia: " + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("documentos");
                    lista_documentos = Arrays.asList(Singleton.getInstance(activity)
                            .getGson().fromJson(jsonArray.toString(), Documento[].class));
                    // An empty array shows the no-data text in place of the list, the same state
                    // used for errors.
                    if (lista_documentos.isEmpty()) {
                        noDatos.setVisibility(View.VISIBLE);
                        listViewDocumentos.setVisibility(View.GONE);
                    } else {
                        adapterDocumento = new AdapterDocumento(activity, lista_documentos);
                        listViewDocumentos.setAdapter(adapterDocumento);
                        adapterDocumento.notifyDataSetChanged();
                        listViewDocumentos.setVisibility(View.VISIBLE);
                        noDatos.setVisibility(View.GONE);
                    }
                    // The loading overlay is hidden on both paths once parsing succeeds.
                    constraintLayout.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    constraintLayout.setVisibility(View.GONE);
                    noDatos.setVisibility(View.VISIBLE);
                    listViewDocumentos.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the screen shows the same no-data text as an empty result,
                // so the two cannot be told apart.
                constraintLayout.setVisibility(View.GONE);
                noDatos.setVisibility(View.VISIBLE);
                listViewDocumentos.setVisibility(View.GONE);
            }
        });
        Singleton.getInstance(activity).addToRequestQueue(jsonObjectRequest);
    }
}
