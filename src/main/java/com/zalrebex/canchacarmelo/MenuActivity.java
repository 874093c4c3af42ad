/*
 * Start menu with six tiles. Only the first does real work: it sets the discipline on the stored
 * favourite row, opens FutbolActivity and logs an analytics event from the reloaded row. The other
 * five show the same "coming soon" dialog. onCreate reads the row from Room into the static
 * itemDB.
 */
package com.zalrebex.canchacarmelo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;

public class MenuActivity extends AppCompatActivity {

    /**
     * Kept so the click listeners can use the activity as the dialog context.
     */
    Activity activity;

    private LinearLayout linearLayoutUno,linearLayoutDos,linearLayoutTres,linearLayoutCuatro,linearLayoutCinco,linearLayoutSeis;
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

    /**
     * Static like FutbolActivity's fields of the same names, but these are separate copies written
     * only by this class.
     */
    public static AppDataBase appDataBase;
    public static ItemDB itemDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        activity = this;

        linearLayoutUno = findViewById(R.id.linearLayoutUno);
        linearLayoutDos = findViewById(R.id.linearLayoutDos);
        linearLayoutTres = findViewById(R.id.linearLayoutTres);
        linearLayoutCuatro = findViewById(R.id.linearLayoutCuatro);
        linearLayoutCinco = findViewById(R.id.linearLayoutCinco);
        linearLayoutSeis = findViewById(R.id.linearLayoutSeis);

        appDataBase = AppDataBase.getAppDatabase(this);
        // Read on create and again after the first tile's update. itemDB is used in the click
        // handler without a null check, so the row must already exist.
        itemDB = appDataBase.userDao().getEquipoFavorito();

        linearLayoutUno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity only queues the launch, so the update below still runs on this
                // thread before FutbolActivity's onCreate reads the row.
                Intent intent = new Intent(MenuActivity.this, FutbolActivity.class);
                startActivity(intent);
                Animatoo.animateSwipeLeft(MenuActivity.this);

                // The DAO update runs on the main thread before the reload. The event below
                // reports whatever id_disciplina the update left stored.
                appDataBase.userDao().updateDisciplinaById("1",1);
                // Reloaded so the logged discipline is the one just stored.
                itemDB = appDataBase.userDao().getEquipoFavorito();

                // ITEM_ID carries the stored discipline, ITEM_NAME the institution name and
                // CONTENT_TYPE the team photo. SplashActivity.mFirebaseAnalytics is read without a
                // null check.
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemDB.getId_disciplina());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemDB.getNombre_institucion());
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, itemDB.getFoto());
                SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            }
        });

        linearLayoutDos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null listener means "Ok" only dismisses the dialog. Tiles two to six each
                // build this same dialog, so a text change must be made in all five.
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(activity.getResources().getString(R.string.app_name))
                        .setMessage("Próximamente, estamos trabajando en las nuevas sopresas...")
                        .setPositiveButton("Ok",null)
                        .show();

            }
        });

        linearLayoutTres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(activity.getResources().getString(R.string.app_name))
                        .setMessage("Próximamente, estamos trabajando en las nuevas sopresas...")
                        .setPositiveButton("Ok",null)
                        .show();
            }
        });

        linearLayoutCuatro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(activity.getResources().getString(R.string.app_name))
                        .setMessage("Próximamente, estamos trabajando en las nuevas sopresas...")
                        .setPositiveButton("Ok",null)
                        .show();
            }
        });

        linearLayoutCinco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(activity.getResources().getString(R.string.app_name))
                        .setMessage("Próximamente, estamos trabajando en las nuevas sopresas...")
                        .setPositiveButton("Ok",null)
                        .show();
            }
        });

        linearLayoutSeis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(activity.getResources().getString(R.string.app_name))
                        .setMessage("Próximamente, estamos trabajando en las nuevas sopresas...")
                        .setPositiveButton("Ok",null)
                        .show();
            }
        });

    }
}
