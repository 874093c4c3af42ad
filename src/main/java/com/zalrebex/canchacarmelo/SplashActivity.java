/*
 * Shows a splash screen and, if a network is connected, waits two seconds and then routes the
 * user. With no favorite stored in AppDataBase it opens FavoritoActivity. Otherwise it may first
 * overwrite the stored discipline with an id_disciplina extra, clears a tournament-change flag and
 * opens FutbolActivity. The mensaje extra is passed on to whichever screen opens. Without a
 * connection it shows a layout whose button relaunches the splash, which repeats the check.
 */
package com.zalrebex.canchacarmelo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.canchacarmelo.menu.FavoritoActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        appDataBase = AppDataBase.getAppDatabase(this);
        // The favorite is queried once, on the main thread. A null result means no favorite has
        // been stored yet, and that decides the route when the timer fires.
        itemDB = appDataBase.userDao().getEquipoFavorito();

        constraintLayoutConetarse = findViewById(R.id.conectarseLayout);
        Button btnCerrar = findViewById(R.id.cerrarApp);

        getSupportActionBar().hide();

        // getStringExtra returns null when an extra is absent, which replaces the empty-string
        // defaults, so both values may be null below.
        mensaje = getIntent().getStringExtra("mensaje");
        id_disciplina = getIntent().getStringExtra("id_disciplina");
        System.out.println(mensaje + " id_disciplina: " + id_disciplina);

        // Connectivity is checked only once, at creation. A connection that appears later is seen
        // only after relaunching through the button.
        if (isConnectingToInternet()) {
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (itemDB == null) {
                        Intent intentFavorito = new Intent().setClass(SplashActivity.this, FavoritoActivity.class);
                        intentFavorito.putExtra("mensaje", mensaje);
                        // finishAffinity closes this activity and those below it in the task
                        // before the next screen starts, so Back does not return to the splash.
                        ActivityCompat.finishAffinity(SplashActivity.this);
                        startActivity(intentFavorito);
                    } else {

                        // Only a non-empty id other than "0" changes the stored discipline. For
                        // example, extra "2" writes "2" into record 1 and re-reads itemDB, so the
                        // chain below sees "2". A null, "" or "0" keeps the stored value.
                        if (id_disciplina != null && !id_disciplina.isEmpty()) {
                            System.out.println("aqui");
                            if (!id_disciplina.equals("0")) {
                                System.out.println("aqui1");
                                appDataBase.userDao().updateDisciplinaById(id_disciplina, 1);
                                itemDB = appDataBase.userDao().getEquipoFavorito();
                            }
                        }

                        // Runs on every routed launch that has a stored favorite, setting the
                        // tournament-change flag of record 1 back to false.
                        appDataBase.userDao().updateCambioTorneoById(false, 1);


                        System.out.println("aqui2: " + itemDB.getId_disciplina());

                        // Each of the four branches starts FutbolActivity with the same mensaje
                        // extra. The stored discipline ("", "1", "2" or anything else) only picks
                        // which branch runs.
                        if (itemDB.getId_disciplina().equals("")) {
                            Intent intentFutbol = new Intent(SplashActivity.this, FutbolActivity.class);
                            intentFutbol.putExtra("mensaje", mensaje);
                            ActivityCompat.finishAffinity(SplashActivity.this);
                            startActivity(intentFutbol);

                        } else if (itemDB.getId_disciplina().equals("1")) {
                            Intent intentFutbolMenu = new Intent(SplashActivity.this, FutbolActivity.class);
                            intentFutbolMenu.putExtra("mensaje", mensaje);
                            ActivityCompat.finishAffinity(SplashActivity.this);
                            startActivity(intentFutbolMenu);

                        } else if (itemDB.getId_disciplina().equals("2")) {
                            Intent intentFutsalMenu = new Intent(SplashActivity.this, FutbolActivity.class);
                            intentFutsalMenu.putExtra("mensaje", mensaje);
                            ActivityCompat.finishAffinity(SplashActivity.this);
                            startActivity(intentFutsalMenu);
                        } else {
                            Intent intentFutbol = new Intent(SplashActivity.this, FutbolActivity.class);
                            intentFutbol.putExtra("mensaje", mensaje);
                            ActivityCompat.finishAffinity(SplashActivity.this);
                            startActivity(intentFutbol);
                        }
                    }
                }
            };
            timer = new Timer();
            // One-shot: fires once after 2000 ms, unless the splash is destroyed first.
            timer.schedule(timerTask, SPLASH_SCREEN_DELAY);

        } else {
            // Shown only when no connection was found. No timer is created on this path, so timer
            // stays null when onDestroy runs.
            constraintLayoutConetarse.setVisibility(View.VISIBLE);
            btnCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a fresh SplashActivity and finishes this one, so onCreate runs again
                    // and re-checks the connection.
                    Intent intent = new Intent().setClass(SplashActivity.this, SplashActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /** Leaving the splash before the delay ends cancels its routing, so the app does not reopen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     * getActiveNetworkInfo gives null when there is no default network.
     */
    private boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public static FirebaseAnalytics mFirebaseAnalytics;

    // Duración en milisegundos
    private static final long SPLASH_SCREEN_DELAY = 2000;

    /**
     * These are public static, so the database handle and the stored favorite outlive this
     * activity instance. Both are reassigned on each onCreate.
     */
    public static AppDataBase appDataBase; //Clase para la inicializacion Singleton de la base de datos
    public static ItemDB itemDB; //Clase para la consulta preparada

    ConstraintLayout constraintLayoutConetarse;
    /**
     * Set only on the connected path, which is why onDestroy checks it for null before cancelling.
     */
    private Timer timer;

    private String mensaje = "";
    private String id_disciplina = "";
}
