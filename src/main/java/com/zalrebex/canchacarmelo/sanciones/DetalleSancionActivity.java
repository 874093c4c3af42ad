/*
 * Shows a sanction passed in the "sancion" extra. The player's name, team, motivo and photo are
 * filled in immediately. Two lists then come from the getDetalleSancion endpoint: its partidos and
 * tarjetas arrays are parsed with Gson into DetalleSancion objects, and each list is shown through
 * its own adapter. A failed request or a parse error only shows a toast.
 */
package com.zalrebex.canchacarmelo.sanciones;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.zalrebex.adapter.AdapterDetalleSancion;
import com.zalrebex.adapter.AdapterDetalleTarjeta;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.ChangeToolbar;
import com.zalrebex.entidad.DetalleSancion;
import com.zalrebex.entidad.Sancion;
import com.zalrebex.entidad.TextViewPlus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sanction detail (extra "sancion"): suspension matches and cards.
 */
public class DetalleSancionActivity extends AppCompatActivity {

    private Activity activity;
    private ActionBar actionBar;
    private ChangeToolbar changeToolbar;
    private Sancion sancion;
    private TextViewPlus textViewNombre, textViewEquipo, textViewMotivo;
    private CircleImageView imageViewFoto;
    private ListView listViewPartidos, listViewTarjetas;
    private ArrayList<DetalleSancion> lista_partidos, lista_tarjetas;
    private AdapterDetalleSancion adapterDetalleSancion;
    private AdapterDetalleTarjeta adapterDetalleTarjeta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_sancion);

        activity = DetalleSancionActivity.this;
        textViewNombre = findViewById(R.id.textViewDetalleSanNombre);
        textViewEquipo = findViewById(R.id.textViewDetalleSanEquipo);
        textViewMotivo = findViewById(R.id.textViewDetalleSanMotivo);
        imageViewFoto = findViewById(R.id.imageViewDetalleSanFoto);
        listViewPartidos = findViewById(R.id.listViewDetalleSanPartidos);
        listViewTarjetas = findViewById(R.id.listViewDetalleSanTarjetas);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBar = getSupportActionBar();
        actionBar.setElevation(2f);
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.cabecera));
        changeToolbar = new ChangeToolbar(actionBar, "Sanción", activity);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The caller must put a Serializable Sancion under "sancion". Without it, sancion is null
        // and the field reads below throw.
        sancion = (Sancion) getIntent().getSerializableExtra("sancion");

        // Joins the first name and surname with a single space between them.
        textViewNombre.setText(sancion.getNombre() + " " + sancion.getApellido());
        textViewEquipo.setText(sancion.getEquipo());
        textViewMotivo.setText(sancion.getMotivo());
        // The photo loads asynchronously, independently of the detail request started next.
        Singleton.getInstance(activity).getPicasso().load(sancion.getFoto()).into(imageViewFoto);

        // The sanction id becomes the last path segment of the request URL.
        getDetalleSancion(sancion.getId_sancion());
    }

    /**
     * Each list carries an empty element at position 0, which the adapters draw as the header row.
     */
    public void getDetalleSancion(String id_sancion) {
        String url = getResources().getString(R.string.url) + "getDetalleSancion/" + id_sancion;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Both keys must be present. If either is missing, getJSONArray throws a
                    // JSONException before any adapter is set, so neither list is shown.
                    JSONArray partidos = response.getJSONArray("partidos");
                    JSONArray tarjetas = response.getJSONArray("tarjetas");

                    lista_partidos = new ArrayList<>();
                    // This is a blank DetalleSancion from the no-argument constructor. The parsed
                    // rows follow it, so 3 partidos give a list of 4 with the data starting at
                    // index 1.
                    lista_partidos.add(new DetalleSancion());
                    lista_partidos.addAll(Arrays.asList(Singleton.getInstance(activity)
                            .getGson().fromJson(partidos.toString(), DetalleSancion[].class)));

                    lista_tarjetas = new ArrayList<>();
                    lista_tarjetas.add(new DetalleSancion());
                    lista_tarjetas.addAll(Arrays.asList(Singleton.getInstance(activity)
                            .getGson().fromJson(tarjetas.toString(), DetalleSancion[].class)));

                    // New adapters are built on every response and replace whatever the list views
                    // showed before.
                    adapterDetalleSancion = new AdapterDetalleSancion(activity, 1, lista_partidos);
                    listViewPartidos.setAdapter(adapterDetalleSancion);
                    adapterDetalleTarjeta = new AdapterDetalleTarjeta(activity, 2, lista_tarjetas);
                    listViewTarjetas.setAdapter(adapterDetalleTarjeta);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error, both list views keep their previous state.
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

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the up arrow is handled here, closing the screen the same way as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                Animatoo.animateSwipeRight(activity);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
