/*
 * Fills a match-detail screen from a Resultado read from the launching intent. It shows the team
 * names, date, category, dictamen and vocal, and loads both logos through the shared Picasso.
 * Depending on finalP, it shows either the score with the time below it, or the time in the
 * score's place. The only network traffic is the two image loads, and the back key or up arrow
 * closes the screen with a right swipe.
 */
package com.zalrebex.canchacarmelo.resultado;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.ChangeToolbar;
import com.zalrebex.entidad.Resultado;
import com.zalrebex.entidad.TextViewPlus;

/**
 * Match detail, from the Resultado passed in the "item" extra.
 */
public class DetallePartidoActivity extends AppCompatActivity {

    private Activity activity;
    private ActionBar actionBar;
    private ChangeToolbar changeToolbar;
    private Resultado resultado;
    private TextViewPlus textViewLocal, textViewVisita, textViewMarcador, textViewHora, textViewFecha,
            textViewCategoria, textViewDictamen, textViewVocal;
    private ImageView imageViewLocal, imageViewVisita;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_partido);

        activity = DetallePartidoActivity.this;
        textViewLocal = findViewById(R.id.textViewDetalleLocal);
        textViewVisita = findViewById(R.id.textViewDetalleVisita);
        textViewMarcador = findViewById(R.id.textViewDetalleMarcador);
        textViewHora = findViewById(R.id.textViewDetalleHora);
        textViewFecha = findViewById(R.id.textViewDetalleFecha);
        textViewCategoria = findViewById(R.id.textViewDetalleCategoria);
        textViewDictamen = findViewById(R.id.textViewDetalleDictamen);
        textViewVocal = findViewById(R.id.textViewDetalleVocal);
        imageViewLocal = findViewById(R.id.imageViewDetalleLocal);
        imageViewVisita = findViewById(R.id.imageViewDetalleVisita);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBar = getSupportActionBar();
        actionBar.setElevation(2f);
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.cabecera));
        changeToolbar = new ChangeToolbar(actionBar, "Detalle del partido", activity);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The caller must put a Serializable Resultado under "item". If it is missing, resultado
        // is null and the first setText below throws.
        resultado = (Resultado) getIntent().getSerializableExtra("item");

        textViewLocal.setText(resultado.getNombre_equipo_local());
        textViewVisita.setText(resultado.getNombre_equipo_visitante());
        textViewFecha.setText(resultado.getFecha_resultado());
        textViewCategoria.setText(resultado.getCategoria());
        textViewDictamen.setText(resultado.getDictamen());
        textViewVocal.setText(resultado.getVocal());

        // "PJ" (not played yet): the match time takes the score's place.
        if (resultado.getFinalP().equals("PJ")) {
            textViewMarcador.setText(resultado.getHorario());
            textViewMarcador.setTextColor(getResources().getColor(R.color.Gray));
            // Hidden because the time is already shown in the score's place, so it would otherwise
            // appear twice.
            textViewHora.setVisibility(View.GONE);
        } else {
            // The score is built as local, then " - ", then visitante, so 2 and 1 give "2 - 1". It
            // is drawn in black, and the time is moved to its own view, which is made visible
            // again.
            textViewMarcador.setText(resultado.getMarcador_equipo_local() + " - " + resultado.getMarcador_equipo_visitante());
            textViewMarcador.setTextColor(getResources().getColor(R.color.Black));
            textViewHora.setText(resultado.getHorario());
            textViewHora.setVisibility(View.VISIBLE);
        }

        // Both logos go through the single Picasso from Singleton, so they share its cache with
        // the other screens.
        Singleton.getInstance(activity).getPicasso().load(resultado.getLogo_equipo_local()).into(imageViewLocal);
        Singleton.getInstance(activity).getPicasso().load(resultado.getLogo_equipo_visitante()).into(imageViewVisita);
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
