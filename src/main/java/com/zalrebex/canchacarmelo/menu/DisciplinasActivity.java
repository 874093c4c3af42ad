/*
 * Lets the user pick teams of one institution and registers that choice for this device.
 * Institution and tournament details arrive as intent extras, and categorias fetches the
 * institution's selectable teams into a list. The finish button joins the ids of checked teams
 * with commas and posts them with the device token through insertToken, choosing action "i" when
 * no favorite row is stored locally and "u" otherwise. On a "si" reply the local favorite row is
 * inserted or updated, the activities below in the task are finished and FutbolActivity opens. The
 * click handler and the response callback share itemDB and id_token.
 */
package com.zalrebex.canchacarmelo.menu;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalrebex.adapter.AdapterCategorias;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.FutbolActivity;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.CategoriaElegir;
import com.zalrebex.entidad.ChangeToolbar;
import com.zalrebex.entidad.TextViewPlus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisciplinasActivity extends AppCompatActivity {
    private ActionBar actionBar;
    /**
     * ids_equipos is rebuilt on each finish press; id_token is sent empty on a first insert and
     * later replaced by the server's idToken; id_disciplina is "1" unless a stored row supplies
     * another value.
     */
    private String ids_equipos = "", id_torneo, token, id_token = "", id_disciplina = "1";
    private LinearLayout linearLayoutCargando;
    /**
     * Static, so both values outlive this instance; itemDB holds the saved favorite row, and its
     * being null is what selects insert over update.
     */
    public static AppDataBase appDataBase;
    public static ItemDB itemDB;
    private ListView listView;
    private AdapterCategorias adapterCategorias;
    private ConstraintLayout constraintLayout;
    private TextViewPlus textViewPlusNombre;
    private String id_institucion, nombre_institucion, foto_institucion, nombreTorneo,  fotoTorneo;
    private MaterialButton materialButtonFinalizar;
    /**
     * Starts as an empty list in categorias and is replaced by the parsed list when the response
     * arrives, so a finish press before loading counts zero checked items and shows the prompt
     * dialog.
     */
    private List<CategoriaElegir> lista_categoria;
    private ChangeToolbar changeToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disciplinas);
        linearLayoutCargando = findViewById(R.id.linearLayoutCargando);
        textViewPlusNombre = findViewById(R.id.textViewNombreInstitucion);
        listView = findViewById(R.id.parallaxListView);
        materialButtonFinalizar = findViewById(R.id.materialButtonFinalizar);

        id_institucion = getIntent().getStringExtra("id_institucion");
        nombre_institucion = getIntent().getStringExtra("nombre_institucion");
        foto_institucion = getIntent().getStringExtra("foto_institucion");
        id_torneo = (getIntent().getStringExtra("id_torneo"));
        nombreTorneo = getIntent().getStringExtra("nombre_torneo");
        fotoTorneo =getIntent().getStringExtra("foto_torneo");
        token = getIntent().getStringExtra("token");

        appDataBase = AppDataBase.getAppDatabase(DisciplinasActivity.this);
        // The click handler treats a null result as no saved favorite.
        itemDB = appDataBase.userDao().getEquipoFavorito();
        categorias(id_institucion);

        textViewPlusNombre.setText(getResources().getString(R.string.elige_disciplinas) + " \n" + nombre_institucion);

        actionBar = getSupportActionBar();
        changeToolbar = new ChangeToolbar(actionBar, "Notificaciones", DisciplinasActivity.this);
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.cabecera));
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            drawable.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }

        materialButtonFinalizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first checked item overwrites ids_equipos, so text from an earlier press is
                // dropped; checked ids 4 and 9 give "4,9".
                int count = 0;
                int len = lista_categoria.size();
                for (int i = 0; i < len; i++) {
                    CategoriaElegir categoria = lista_categoria.get(i);
                    if (categoria.isCheked()) {
                        if (count == 0) {
                            ids_equipos =  categoria.getId_equipo();
                        } else {
                            ids_equipos = (ids_equipos + "," + categoria.getId_equipo());
                        }
                        count++;
                    }
                }
                // With nothing checked no request is sent and a dialog asks the user to make a
                // selection.
                if (count > 0) {
                    System.out.println(ids_equipos);
                    if(itemDB == null) {
                        insertarToken(token, ids_equipos, "i", id_token, id_disciplina);
                    } else {
                        // An update reuses the token id and discipline stored in the saved row
                        // rather than this activity's fields.
                        insertarToken(token, ids_equipos, "u", itemDB.getId_token(), itemDB.getId_disciplina());
                    }
                } else {
                    new MaterialAlertDialogBuilder(DisciplinasActivity.this, R.style.AlertDialogTheme)
                            .setTitle(DisciplinasActivity.this.getString(R.string.app_name))
                            .setMessage(DisciplinasActivity.this.getString(R.string.selecciona))
                            .setNegativeButton("Ok", null)
                            .show();
                }
            }
        });
    }

    /**
     * Shows the loading layout, GETs getEquiposDisponiblesElegir/{id_institucion} and expects a
     * "data" array of CategoriaElegir; a JSON or network failure hides both loading and list,
     * leaving an empty screen.
     */
    public void categorias(String id_institucion) {
        linearLayoutCargando.setVisibility(View.VISIBLE);
        lista_categoria = new ArrayList<>();
        String url = getResources().getString(R.string.url) + "getEquiposDisponiblesElegir/" + id_institucion;
        System.out.println(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("data");
                    // Arrays.asList returns a fixed-size list backed by the parsed array; the
                    // adapter receives this same list object, and the finish button reads isCheked
                    // from it.
                    lista_categoria = Arrays.asList(Singleton.getInstance(DisciplinasActivity.this)
                            .getGson().fromJson(jsonArray.toString(), CategoriaElegir[].class));
                    adapterCategorias = new AdapterCategorias(DisciplinasActivity.this, lista_categoria);
                    listView.setDividerHeight(20);
                    listView.setAdapter(adapterCategorias);
                    listView.setVisibility(View.VISIBLE);
                    linearLayoutCargando.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    linearLayoutCargando.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                linearLayoutCargando.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            }
        });
        Singleton.getInstance(DisciplinasActivity.this).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Posts form parameters to insertToken; id_disciplina is not among them and only goes into the
     * local row. Failures show a toast and leave the user on this screen.
     */
    public void insertarToken(final String token, final String ids_equipos, final String accion, final String idToken,
                              final String id_disciplina) {
        String url = getResources().getString(R.string.url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url + "insertToken",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String json_response = response.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(json_response);
                            String flag = jsonObject.get("flag").toString();
                            // Only the flag "si" counts as success; any other flag, or a body that
                            // is not JSON, ends in the retry toast.
                            if (flag.equals("si")) {
                                Log.d("My App", json_response);
                                // Stored in the field so both the insert and the update below
                                // write the id the server returned.
                                id_token = jsonObject.getString("idToken");
                                if (accion.equals("i")) {
                                    // The leading 1 matches the 1 passed last to both update
                                    // calls, so insert and update touch the same local row.
                                    itemDB = (new ItemDB(1, id_institucion, foto_institucion,
                                            nombre_institucion, ids_equipos, id_torneo, token, id_token,
                                            id_disciplina, nombreTorneo, fotoTorneo,  id_torneo,
                                            nombreTorneo, fotoTorneo, false));
                                    appDataBase.userDao().insertEquipo(itemDB);
                                } else {
                                    appDataBase.userDao().updateEquipoById(id_institucion, foto_institucion, nombre_institucion,
                                            ids_equipos, id_torneo, token, id_token, id_disciplina, nombreTorneo,
                                            fotoTorneo, 1);
                                    // updateEquipoById leaves id_torneo as it was: the chosen club's
                                    // tournament is written here.
                                    appDataBase.userDao().updateTorneoById(id_torneo, nombreTorneo, fotoTorneo, false, 1);
                                }
                                Intent intent = new Intent(DisciplinasActivity.this, FutbolActivity.class);
                                // Finishing this activity and those below it with the same
                                // affinity before starting FutbolActivity means Back from there
                                // does not return to the selection flow.
                                ActivityCompat.finishAffinity(DisciplinasActivity.this);
                                startActivity(intent);
                                Animatoo.animateSwipeLeft(DisciplinasActivity.this);
                            } else {
                                Toast.makeText(DisciplinasActivity.this, "Ha ocurrido un error. Vuele a intentarlo",
                                        Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(DisciplinasActivity.this, "Ha ocurrido un error. Vuele a intentarlo",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(DisciplinasActivity.this, "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("id_equipos", ids_equipos);
                params.put("accion", accion);
                params.put("id_token", idToken);
                params.put("id_torneo", id_torneo);
                Log.d("ArrayDS", "" + params);
                return params;
            }
        };
        Singleton.getInstance(DisciplinasActivity.this).addToRequestQueue(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                Animatoo.animateSwipeRight(DisciplinasActivity.this);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateSwipeRight(DisciplinasActivity.this);
    }
}
