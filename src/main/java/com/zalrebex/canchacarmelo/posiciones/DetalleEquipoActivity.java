/*
 * Shows the detail screen for one team. It reads a Posiciones object passed in the intent, puts
 * its team name into the action bar through ChangeToolbar, and fills the content area with a
 * TabDetalleFragment built from that object. Leaving by the back button or the up arrow finishes
 * the activity and plays a swipe-right transition.
 */
package com.zalrebex.canchacarmelo.posiciones;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.ChangeToolbar;
import com.zalrebex.entidad.Posiciones;
import com.zalrebex.tabfragment.posicion.TabDetalleFragment;

public class DetalleEquipoActivity extends AppCompatActivity {

    private FragmentTransaction mFragmentTransaction;
    private FragmentManager mFragmentManager;
    private ActionBar actionBar;
    private ChangeToolbar changeToolbar;
    private Posiciones posiciones;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detalle_equipo);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBar = getSupportActionBar();
        actionBar.setElevation(2);
        // The action bar is styled before the intent is read, so the header background is already
        // set when ChangeToolbar receives it.
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.cabecera));

        // The caller must store a Posiciones under the key "equipo"; its name feeds the toolbar
        // and its team and institution ids feed the fragment.
        posiciones = (Posiciones) getIntent().getSerializableExtra("equipo");
        changeToolbar = new ChangeToolbar(actionBar, posiciones.getNombre_equipo_posicion(), DetalleEquipoActivity.this);


        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // replace removes whatever fragment already sits in the container, so a recreated activity
        // ends up with one TabDetalleFragment rather than two stacked ones.
        mFragmentTransaction.replace(R.id.containerViewDetalleEquipo, TabDetalleFragment.newInstance(posiciones.getId_equipo_posicion(), posiciones.getId_institucion(),posiciones)).commit();

    }

    @Override
    public void onBackPressed() {
        finish();
        // The transition is requested right after finish so the closing screen slides out to the
        // right instead of using the default animation.
        Animatoo.animateSwipeRight(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; every item, including home, is still passed to the
        // superclass afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                Animatoo.animateSwipeRight(this);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
