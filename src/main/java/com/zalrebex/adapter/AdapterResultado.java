/*
 * Binds a list of match results to plain list rows. Each row shows both team names, the scores,
 * the separator, the time and the category, and loads both team logos through the shared Picasso
 * instance. The value of getFinalP picks one of two styles: for "PJ" the scores turn gray and the
 * time is hidden, and for anything else the time shows in red above black scores. A click logs a
 * Firebase SELECT_CONTENT event, animates the row and opens the match detail screen with that
 * result.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.List;

public class AdapterResultado extends BaseAdapter {
    private Activity activity;
    private List<Resultado> data;
    public AdapterResultado(Activity activity, List<Resultado> data) {
        this.data = data;
        this.activity = activity;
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
        // The id is simply the row position, so it does not stay with an item if the list is
        // reordered.
        return position;
    }

    private class ViewHolder {
        TextView nombre_equipo_local, nombre_equipo_visitante, marcador_equipo_local, marcador_equipo_visitante, categoria, sep, hora, fecha_resultado, resumen;
        ImageView foto_equipo_local, foto_equipo_visitante;
        LinearLayout linearLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row brings back its holder through the tag, so the findViewById lookups run
        // only once per inflated view.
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
        // This has to be final because the click listener below captures it. That listener is
        // replaced on every bind, so a recycled row always opens its current result.
        final Resultado item = data.get(position);
        holder.nombre_equipo_local.setText(item.getNombre_equipo_local());
        holder.nombre_equipo_visitante.setText(item.getNombre_equipo_visitante());
        holder.marcador_equipo_local.setText(item.getMarcador_equipo_local());
        holder.marcador_equipo_visitante.setText(item.getMarcador_equipo_visitante());
        holder.hora.setText(item.getHorario());
        holder.sep.setText(item.getSep());
        holder.categoria.setText(item.getCategoria());
        // Both branches set the visibility of the time and the colors of the scores. This keeps a
        // recycled row from carrying the style of the result it showed before. For example, a row
        // that was "PJ", with the time hidden, shows the time again when it is bound to a result
        // with any other value.
        if (!item.getFinalP().equals("PJ")){
            holder.hora.setTextColor(activity.getResources().getColor(R.color.FireBrick));
            holder.marcador_equipo_local.setTextColor(activity.getResources().getColor(R.color.Black));
            holder.sep.setTextColor(activity.getResources().getColor(R.color.Black));
            holder.hora.setVisibility(View.VISIBLE);
            holder.marcador_equipo_visitante.setTextColor(activity.getResources().getColor(R.color.Black));

        }
        else {
            // The time color is not set here because this branch hides the time view.
            holder.marcador_equipo_local.setTextColor(activity.getResources().getColor(R.color.Gray));
            holder.marcador_equipo_visitante.setTextColor(activity.getResources().getColor(R.color.Gray));
            holder.sep.setTextColor(activity.getResources().getColor(R.color.Gray));
            holder.hora.setVisibility(View.GONE);
        }

        // The logos load at their natural size with no resize, unlike the standings adapter.
        Singleton.getInstance(activity).getPicasso().load(item.getLogo_equipo_local()).into(holder.foto_equipo_local);
        Singleton.getInstance(activity).getPicasso().load(item.getLogo_equipo_visitante()).into(holder.foto_equipo_visitante);

        // The analytics event sends the result id with a fixed item name and content type. The
        // img_click animation runs on the tapped view, and the detail screen starts from that
        // view's context with the result under the "item" extra.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.getId_resultado());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Resultados");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Resultado");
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
}
