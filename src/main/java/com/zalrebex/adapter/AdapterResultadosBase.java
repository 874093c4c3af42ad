/*
 * Binds a list of finished match results to a sticky-header list, grouping the rows under "Fecha"
 * headers keyed by the match date id. Row binding follows the same holder pattern and the same two
 * styles driven by getFinalP, but the time slot always reads "Finalizado" instead of the scheduled
 * hour. A click logs a Firebase SELECT_CONTENT event, animates the row and opens the match detail
 * screen. getHeaderView supplies the header label, and getHeaderId decides which adjacent rows
 * share it.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.canchacarmelo.SplashActivity;
import com.zalrebex.canchacarmelo.resultado.DetallePartidoActivity;
import com.zalrebex.entidad.Resultado;
import com.zalrebex.entidad.TextViewPlus;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AdapterResultadosBase extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Stored by reference, so the caller's list is the one that is read on every call.
     */
    private List<Resultado> listaResultados;

    public Activity activity;
    private LayoutInflater mInflater;

    public AdapterResultadosBase(Activity activity ,List<Resultado> listaResultados) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        this.listaResultados = listaResultados;
    }

    @Override
    public int getCount() {
        return listaResultados.size();
    }

    @Override
    public Object getItem(int position) {
        return listaResultados.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first element equal to the one at this position, so two equal
        // results share the id of the earlier one.
        return listaResultados.indexOf(getItem(position));
    }

    public class ViewHolder {
        TextView nombre_equipo_local, nombre_equipo_visitante, marcador_equipo_local, marcador_equipo_visitante, categoria, sep, hora, fecha_resultado, resumen;
        ImageView foto_equipo_local, foto_equipo_visitante;
        LinearLayout linearLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflating and looking up the views happens only when there is no view to recycle;
        // otherwise the holder comes back from the tag.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_resultados, parent, false);
            holder = new ViewHolder();
            holder.linearLayout = convertView.findViewById(R.id.linearLayoutItemResultado);
            holder.nombre_equipo_local = convertView.findViewById(R.id.textViewNombreEquipoLocal);
            holder.nombre_equipo_visitante = convertView.findViewById(R.id.textViewNombreEquipoVisitante);
            holder.foto_equipo_local = convertView.findViewById(R.id.imageViewResultadoEquipo1);
            holder.foto_equipo_visitante = convertView.findViewById(R.id.imageViewResultadoEquipo2);
            holder.marcador_equipo_local = convertView.findViewById(R.id.textViewResultadoMarcador1);
            holder.marcador_equipo_visitante = convertView.findViewById(R.id.textViewResultadoMarcador2);
            holder.hora = convertView.findViewById(R.id.textViewHoraPar);
            holder.sep = convertView.findViewById(R.id.textViewSepMar);
            holder.resumen = convertView.findViewById(R.id.textViewResumen);
            holder.categoria = convertView.findViewById(R.id.textViewCategoriaNombre);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This is final so the click listener can capture it. The listener is set again on each
        // bind, so a recycled row opens the result it currently shows.
        final Resultado item = listaResultados.get(position);
        holder.nombre_equipo_local.setText(item.getNombre_equipo_local());
        holder.nombre_equipo_visitante.setText(item.getNombre_equipo_visitante());
        holder.marcador_equipo_local.setText(item.getMarcador_equipo_local());
        holder.marcador_equipo_visitante.setText(item.getMarcador_equipo_visitante());
        // The time slot is always filled with "Finalizado" no matter what the result holds. The
        // branch below only decides whether it is shown.
        holder.hora.setText("Finalizado");
        holder.sep.setText(item.getSep());
        holder.categoria.setText(item.getCategoria());
        // For any value other than "PJ", "Finalizado" shows in gray next to black scores. For
        // "PJ", the scores turn gray and the label is hidden. Both branches set the visibility, so
        // a recycled row never keeps the previous row's state.
        if (!item.getFinalP().equals("PJ")){
            holder.hora.setTextColor(activity.getResources().getColor(R.color.Gray));
            holder.marcador_equipo_local.setTextColor(activity.getResources().getColor(R.color.Black));
            holder.sep.setTextColor(activity.getResources().getColor(R.color.Black));
            holder.hora.setVisibility(View.VISIBLE);
            holder.marcador_equipo_visitante.setTextColor(activity.getResources().getColor(R.color.Black));

        }
        else {
            holder.marcador_equipo_local.setTextColor(activity.getResources().getColor(R.color.Gray));
            holder.marcador_equipo_visitante.setTextColor(activity.getResources().getColor(R.color.Gray));
            holder.sep.setTextColor(activity.getResources().getColor(R.color.Gray));
            holder.hora.setVisibility(View.GONE);
        }

        // Both logos load at their natural size through the shared Picasso instance.
        Singleton.getInstance(activity).getPicasso().load(item.getLogo_equipo_local()).into(holder.foto_equipo_local);
        Singleton.getInstance(activity).getPicasso().load(item.getLogo_equipo_visitante()).into(holder.foto_equipo_visitante);

        // This event differs from the plain results list: the item name is the result's category
        // and the content type is the home team's logo URL. After logging, the row plays img_click
        // and DetallePartidoActivity opens with the result under "item".
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.getId_resultado());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getCategoria());
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, item.getLogo_equipo_local());
                SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.img_click);
                v.startAnimation(anim);
                Intent intent = new Intent(v.getContext(), DetallePartidoActivity.class);
                intent.putExtra("item", item);
                v.getContext().startActivity(intent);
                Animatoo.animateSwipeLeft(v.getContext());
            }
        });
        return convertView;
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder();
            view = mInflater.inflate(R.layout.item_resultados_sticky, viewGroup, false);
            holder.textViewPlusHeader = view.findViewById(R.id.textViewNombreFechasSticky);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }
        String grupo = listaResultados.get(i).getId_fecha();
        holder.textViewPlusHeader.setText("Fecha "+grupo);
        return view;
    }

    @Override
    public long getHeaderId(int i) {
        // The id is the match date number itself, so "1" and "12" get different headers. An empty
        // or non-numeric id throws here. Adjacent rows with the same id share one header.
        return Long.parseLong(listaResultados.get(i).getId_fecha());
    }

    /**
     * Holds the header text view so a recycled header skips the lookup.
     */
    class HeaderViewHolder {
        TextViewPlus textViewPlusHeader;
    }
}
