/*
 * Binds a RecyclerView of achievements, showing each Logros entry's year and description in one
 * row of item_logro. Holders are created from the parent's context and are never returned to the
 * recycle pool.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.Logros;

import java.util.List;

public class AdapterLogro extends RecyclerView.Adapter<AdapterLogro.ViewHolder>
{

    private final List<Logros> data;
    private Context context;
    private Activity activity;


    public AdapterLogro(Activity activity, List<Logros> data) {
        this.data = data;
        this.activity=activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The context is taken from the parent on each holder creation and stored, replacing any
        // earlier one.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_logro, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Logros item = data.get(position);
        

        // Marks this holder as not recyclable, so RecyclerView does not reuse it for another
        // position once it is bound.
        holder.setIsRecyclable(false);

        holder.numero.setText(item.getAnio());

        holder.nombre.setText(item.getDescripcion());

    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        TextView numero;
        TextView nombre;

        public ViewHolder(View view) {
            super(view);

            numero = view.findViewById(R.id.textViewNumLogros);
            nombre = view.findViewById(R.id.textViewNombreTorneo);

        }

    }

}
