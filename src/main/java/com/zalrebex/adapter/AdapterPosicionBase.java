/*
 * Binds a list of standings rows to a sticky-header list, grouping the rows under "Grupo" headers.
 * getView builds each row from one Posiciones entry: it fills the stats, loads the team logo
 * through the shared Picasso instance and tints every other row. A click on a row logs a Firebase
 * SELECT_CONTENT event and opens the team detail screen with that entry. getHeaderView and
 * getHeaderId give the sticky-list library the header text and the grouping key for each position.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AdapterPosicionBase extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Held by reference from the constructor, so any change the caller makes to this list shows up
     * on the next getCount or getView call.
     */
    private List<Posiciones> listaPosiciones;

    public Activity activity;
    private LayoutInflater mInflater;

    public AdapterPosicionBase(Activity activity ,List<Posiciones> listaPosiciones) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.listaPosiciones = listaPosiciones;
    }

    @Override
    public int getCount() {
        return listaPosiciones.size();
    }

    @Override
    public Object getItem(int position) {
        return listaPosiciones.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf finds the first element that equals the one at this position, so two equal
        // entries both get the id of the earlier one.
        return listaPosiciones.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. Because of this, each
        // row starts from the layout's default background, and only even rows need the tint below.
        convertView = activity.getLayoutInflater().inflate(R.layout.item_posicion, parent, false);
        ViewHolder holder = new ViewHolder();
        LinearLayout linearLayout = convertView.findViewById(R.id.linearLayoutItemResultado);

        holder.foto = convertView.findViewById(R.id.imageViewLogoPosicionEquipo);
        holder.equipo = convertView.findViewById(R.id.textViewNombreEquipoPosicion);
        holder.pj = convertView.findViewById(R.id.textViewNombrePartidoJugado);
        holder.gf = convertView.findViewById(R.id.textViewNombreGolesAFavor);
        holder.gd = convertView.findViewById(R.id.textViewNombreGoles);
        holder.pts = convertView.findViewById(R.id.textViewPuntos);
        holder.pos = convertView.findViewById(R.id.textViewPosicion);
        holder.bonificacion = convertView.findViewById(R.id.textViewBon);

        Posiciones item = listaPosiciones.get(position);

        holder.pos.setText(item.getId_posicion());
        holder.equipo.setText(item.getNombre_equipo_posicion().toUpperCase());
        holder.pj.setText(item.getPartidos_jugados());
        holder.gd.setText(item.getGoles());
        holder.gf.setText(item.getGoles_favor_contra());
        holder.pts.setText(item.getPuntos());
        holder.bonificacion.setText(item.getBoni());
        // An empty image URL skips the load, so the row keeps whatever image the layout defines.
        if (!item.getImagen_equipo_posicion().equals(""))
            Singleton.getInstance(activity).getPicasso().load(item.getImagen_equipo_posicion()).resize(200,200).centerCrop().into(holder.foto);
        convertView.setTag(holder);

        // Rows 0, 2, 4 and so on get the tint, and odd rows keep the default, which gives
        // alternating stripes.
        if (position % 2 == 0)
            linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorposiciones));

        // The listener captures this row's item. It logs the team id, the name and the image URL,
        // which goes in as the content type. It then passes the whole entry as the "equipo" extra
        // and plays a swipe-left transition.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(item.getId_equipo_posicion()+" "+item.getNombre_equipo_posicion());
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.getId_equipo_posicion());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getNombre_equipo_posicion());
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, item.getImagen_equipo_posicion());
                SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                Intent intent = new Intent(activity,  DetalleEquipoActivity.class);
                intent.putExtra("equipo", item);
                activity.startActivity(intent);
                Animatoo.animateSwipeLeft(activity);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView foto;
        TextViewPlus equipo, pj, gd, gf, pts, pos, bonificacion;
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder();
            view = mInflater.inflate(R.layout.item_etapas_sticky, viewGroup, false);
            holder.textViewPlusHeader = view.findViewById(R.id.textViewNombreEtapaSticky);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }
        String grupo = listaPosiciones.get(i).getGrupo();
        holder.textViewPlusHeader.setText("Grupo "+grupo);
        return view;
    }

    @Override
    public long getHeaderId(int i) {
        // The key is the char code of the group's first character, so "A" gives 65 and "B" gives
        // 66. Groups that start with the same character share a header, and an empty group string
        // throws from subSequence.
        return listaPosiciones.get(i).getGrupo().subSequence(0, 1).charAt(0);
    }

    class HeaderViewHolder {
        TextViewPlus textViewPlusHeader;
    }
}
