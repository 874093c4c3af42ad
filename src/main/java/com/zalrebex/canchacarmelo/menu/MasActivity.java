/*
 * Shows the "Más" screen with three tappable rows. Each row starts another screen without extras
 * and with a left swipe animation, and this activity is not finished when it does so. The back key
 * and the action bar's up arrow both close the screen with a right swipe.
 */
package com.zalrebex.canchacarmelo.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.zalrebex.canchacarmelo.MenuActivity;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.ChangeToolbar;

/**
 * Menu "Mas": documentos, cambiar club favorito y disciplinas.
 */
public class MasActivity extends AppCompatActivity {

    private Activity activity;
    private ActionBar actionBar;
    private ChangeToolbar changeToolbar;
    private LinearLayout linearLayoutDocumentos, linearLayoutFavorito, linearLayoutDisciplinas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mas);

        activity = MasActivity.this;
        linearLayoutDocumentos = findViewById(R.id.linearLayoutDocumentos);
        linearLayoutFavorito = findViewById(R.id.linearLayoutFavorito);
        linearLayoutDisciplinas = findViewById(R.id.linearLayoutDisciplinas);

        // The default title is turned off, so only the custom view installed by ChangeToolbar
        // appears.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBar = getSupportActionBar();
        actionBar.setElevation(2f);
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.cabecera));
        changeToolbar = new ChangeToolbar(actionBar, "Más", activity);
        // Shows the up arrow. Its clicks reach onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);

        linearLayoutDocumentos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, DocumentosActivity.class));
                Animatoo.animateSwipeLeft(activity);
            }
        });

        linearLayoutFavorito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, FavoritoActivity.class));
                Animatoo.animateSwipeLeft(activity);
            }
        });

        linearLayoutDisciplinas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The disciplines row opens MenuActivity.
                startActivity(new Intent(activity, MenuActivity.class));
                Animatoo.animateSwipeLeft(activity);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateSwipeRight(activity);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handles only the up arrow, with the same finish and animation as onBackPressed. Every
        // other item falls through to the default handling.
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
