/*
 * Shows one row per DetalleJugador in a RecyclerView: match number, date, home and away teams with
 * their goals, the player's goal count, and four image columns. Each bind recolors the text by
 * Etapa and fills the text fields. It loads drawables through the Picasso instance held by
 * Singleton, falling back to the guion drawable when a value is absent. Holders are made
 * non-recyclable during binding, so state set on one row's views is never carried into another
 * position.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.DetalleJugador;
import com.zalrebex.entidad.TextViewPlus;

import java.util.List;

public class AdapterDetalleJugador extends RecyclerView.Adapter<AdapterDetalleJugador.ViewHolder> {

    private final List<DetalleJugador> data;//lista de datos
    private Context context;
    private Activity activity;

    public AdapterDetalleJugador(Activity activity, List<DetalleJugador> items) {
        this.data = items;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // This is the only place context is assigned; the inflation below uses the activity
        // instead.
        context = parent.getContext();
        final View view = LayoutInflater.from(activity).inflate(R.layout.item_detalle_jugador, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DetalleJugador item = data.get(position);
        // With recycling off, the guion background set on cantidad and the Etapa text colors,
        // which later binds never reset, cannot leak into another position's row.
        holder.setIsRecyclable(false);
        // Etapa "1" gives a gray date and black team names, and "2" gives all three the search bar
        // library's colorPrimary. Any other value keeps the layout's colors. getEtapa must not
        // return null.
        if (item.getEtapa().equals("1")) {
            holder.Fecha.setTextColor(activity.getResources().getColor(R.color.Gray));
            holder.local.setTextColor(activity.getResources().getColor(R.color.Black));
            holder.visita.setTextColor(activity.getResources().getColor(R.color.Black));
        }
        if (item.getEtapa().equals("2")) {
            holder.Fecha.setTextColor(activity.getResources().getColor(com.mancj.materialsearchbar.R.color.colorPrimary));
            holder.local.setTextColor(activity.getResources().getColor(com.mancj.materialsearchbar.R.color.colorPrimary));
            holder.visita.setTextColor(activity.getResources().getColor(com.mancj.materialsearchbar.R.color.colorPrimary));
        }
        holder.NFecha.setText(item.getNumFecha());
        holder.Fecha.setText(item.getFecha());
        holder.local.setText(item.getLocal());
        holder.visita.setText(item.getVisita());
        holder.gollocal.setText(item.getGolLoc());
        holder.golvisita.setText(item.getGolVis());
        // An empty goal string leaves cantidad's text unset and shows the guion drawable as its
        // background instead.
        if (!item.getGoles().equals("")) {
            holder.cantidad.setText(item.getGoles());
        } else {
            holder.cantidad.setBackground(activity.getResources().getDrawable(R.drawable.guion));
        }

        // Orden picks a drawable by one-based position: "3" matches i = 2 and loads amarilla3 into
        // ta. "0" loads guion, and any value other than "0" to "5" matches nothing and leaves ta
        // as inflated.
        int amarillas[] = {R.drawable.amarilla1, R.drawable.amarilla2, R.drawable.amarilla3, R.drawable.amarilla4, R.drawable.amarilla5};
        if (!item.getOrden().equals("0")){
            for (int i = 0; i< amarillas.length; i++){

                if (item.getOrden().equals(String.valueOf(i+1))){
                    Singleton.getInstance(activity).getPicasso().load(amarillas[i]).into(holder.ta);
                }
            }
        }else{
            Singleton.getInstance(activity).getPicasso().load(R.drawable.guion).into(holder.ta);
        }

        // tr, dta and san each get their own drawable when the flag matches ("1", "1" and "s" in
        // turn) and guion otherwise. Every branch loads something, so no stale image remains.
        if (item.getTr().equals("1")){
            Singleton.getInstance(activity).getPicasso().load(R.drawable.roja).into(holder.tr);
        }else {
            Singleton.getInstance(activity).getPicasso().load(R.drawable.guion).into(holder.tr);
        }
        if (item.getTrda().equals("1")){
            Singleton.getInstance(activity).getPicasso().load(R.drawable.dosamar).into(holder.dta);
        }else{
            Singleton.getInstance(activity).getPicasso().load(R.drawable.guion).into(holder.dta);
        }

        if (item.getSancionado().equals("s")){
            Singleton.getInstance(activity).getPicasso().load(R.drawable.camisetasus).into(holder.san);
        }else {
            Singleton.getInstance(activity).getPicasso().load(R.drawable.guion).into(holder.san);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Looks up every row view once, when the holder is created, so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayoutItem;
        public ExpandableLinearLayout expandableLayout;
        TextViewPlus NFecha,Fecha, local, visita, gollocal, golvisita,cantidad;
        ImageView ta,tr,dta,san;

        public ViewHolder(View view) {
            super(view);
            linearLayoutItem = view.findViewById(R.id.linearLayoutItemResultado);
            NFecha = view.findViewById(R.id.textViewNum);
            Fecha = view.findViewById(R.id.textViewFec);
            local = view.findViewById(R.id.textViewLoc);
            visita = view.findViewById(R.id.textViewVis);
            gollocal = view.findViewById(R.id.textViewLocResultado);
            golvisita = view.findViewById(R.id.textViewVisResultado);
            ta = view.findViewById(R.id.imageViewTa);
            tr = view.findViewById(R.id.imageViewTr);
            dta = view.findViewById(R.id.imageViewTrda);
            san = view.findViewById(R.id.imageViewSan);
            cantidad = view.findViewById(R.id.textViewCant);


        }

    }
}
