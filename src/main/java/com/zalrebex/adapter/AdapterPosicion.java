/*
 * Builds the rows of a league standings list. Position 0 is always a header row from
 * cabecera_posicion and shows no data. Every other position gets a newly inflated row filled from
 * that Posiciones entry: rank, upper-cased team name, played, goal columns, points, bonus and
 * logo. Tapping a team row logs an analytics event and opens the team detail screen.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.canchacarmelo.SplashActivity;
import com.zalrebex.canchacarmelo.posiciones.DetalleEquipoActivity;
import com.zalrebex.entidad.Posiciones;
import com.zalrebex.entidad.TextViewPlus;

import java.util.ArrayList;

public class AdapterPosicion extends BaseAdapter {

    private ArrayList<Posiciones> data;
    private Activity activity;

    public AdapterPosicion(Activity activity, ArrayList<Posiciones> data) {
        this.data = data;
        this.activity = activity;
    }


    @Override
    public int getItemViewType(final int position) {
        final int TYPE_SEPARATOR = 0;
        final int TYPE_ITEM = 1;
        // Returns 0 for every row except the last, which gets 1. For 5 rows, positions 0 to 3 give
        // 0 and position 4 gives 1.
        return (position != getCount() - 1 ) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView;

        // The entry at index 0 is never shown as a team; its slot is always the header, so team
        // data starts at index 1.
        if (position == 0) {
            rowView = activity.getLayoutInflater().inflate(R.layout.cabecera_posicion, parent,false);

        }else{
        
            // A fresh row is inflated for every team position, and convertView is never reused, so
            // a header view can't end up showing team data.
            rowView = activity.getLayoutInflater().inflate(R.layout.item_posicion, parent, false);
            ViewHolder viewHolderImp;

            LinearLayout linearLayoutItemResultado = rowView.findViewById(R.id.linearLayoutItemResultado);

            viewHolderImp = new ViewHolder();

            viewHolderImp.foto = rowView.findViewById(R.id.imageViewLogoPosicionEquipo);
            viewHolderImp.equipo = rowView.findViewById(R.id.textViewNombreEquipoPosicion);
            viewHolderImp.pj = rowView.findViewById(R.id.textViewNombrePartidoJugado);
            viewHolderImp.gf = rowView.findViewById(R.id.textViewNombreGolesAFavor);
            viewHolderImp.gd = rowView.findViewById(R.id.textViewNombreGoles);
            viewHolderImp.pts = rowView.findViewById(R.id.textViewPuntos);
            viewHolderImp.pos = rowView.findViewById(R.id.textViewPosicion);
            viewHolderImp.bonificacion = rowView.findViewById(R.id.textViewBon);

            final Posiciones item=data.get(position);

            viewHolderImp.pos.setText(item.getId_posicion());

            // The team name is upper-cased with the default locale before it is shown.
            viewHolderImp.equipo.setText(item.getNombre_equipo_posicion().toUpperCase());

            viewHolderImp.pj.setText(item.getPartidos_jugados());

            // getGoles fills the gd view and getGoles_favor_contra fills the gf view.
            viewHolderImp.gd.setText(item.getGoles());

            viewHolderImp.gf.setText(item.getGoles_favor_contra());

            viewHolderImp.pts.setText(item.getPuntos());

            viewHolderImp.bonificacion.setText(item.getBoni());

            // An empty image string skips loading, and the row keeps the layout's own image. The
            // value must not be null, because equals is called on it.
            if (!item.getImagen_equipo_posicion().equals("")){

                Singleton.getInstance(activity).getPicasso().load(item.getImagen_equipo_posicion())
                        .resize(200, 200).centerCrop().into(viewHolderImp.foto);
            }

            rowView.setTag(viewHolderImp);

            if (position != 0) {

                linearLayoutItemResultado.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.getId_equipo_posicion());
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getNombre_equipo_posicion());
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, item.getImagen_equipo_posicion());
                        // Relies on the static analytics instance in SplashActivity. It logs the
                        // team id, name and logo URL.
                        SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                        Intent intent=new Intent(activity,DetalleEquipoActivity.class);
                        // The whole Posiciones entry goes as the "equipo" extra, so it must be
                        // Serializable or Parcelable for this putExtra call to compile.
                        intent.putExtra("equipo",item);
                        activity.startActivity(intent);
                        Animatoo.animateSwipeLeft(activity);//Transiccion de la actividad
                        
                    }
                });

            }
        }

        return rowView;
    }
    /**
     * Holds the views of one team row; it is stored as that row's tag after binding.
     */
    private class ViewHolder {
        ImageView foto;
        TextViewPlus equipo;
        TextViewPlus pj;
        TextViewPlus gf;
        TextViewPlus gd;
        TextViewPlus pts;
        TextViewPlus pos;
        TextViewPlus bonificacion;


    }
}
