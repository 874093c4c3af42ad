/*
 * Shows a list of sanctions that can be searched by team or player name. Each row is filled from
 * one Sancion: the number, the first word of the name with the first word of the surname, the
 * team, the reason, and a photo loaded through the shared Picasso instance. Clicking a row opens
 * the sanction detail screen. The nested Filter builds a filtered list from the full list kept in
 * originalData and swaps it into data, which getCount, getItem and getView then read.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.canchacarmelo.sanciones.DetalleSancionActivity;
import com.zalrebex.entidad.Sancion;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterSancion extends BaseAdapter implements Filterable {
    private ArrayList<Sancion> data;

    private Activity activity;
    /**
     * Starts as the same list object as data and is never reassigned. Every filter pass searches
     * this full list, whatever the current data holds.
     */
    private ArrayList<Sancion> originalData;
    private LayoutInflater layoutInflater;

    private SancionFilter mSancionFilter;

    public AdapterSancion(Activity activity , ArrayList<Sancion> data) {
        this.data = data;
        this.activity = activity;
        originalData = data;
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
        View view = convertView;
        if (convertView == null) {
            // The inflater is fetched only when a new row has to be inflated.
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = layoutInflater.inflate(R.layout.item_sancion, parent, false);
        }
        // Recycled rows get no holder, so these lookups run on every bind.
        LinearLayout linearLayout = view.findViewById(R.id.linearLayoutSan);
        TextView numero = view.findViewById(R.id.textViewNumSan);
        TextView nombre = view.findViewById(R.id.textViewNombreSan);
        TextView equipo = view.findViewById(R.id.textViewEquipoSan);
        TextView motivo = view.findViewById(R.id.textViewMotSan);
        CircleImageView foto = view.findViewById(R.id.imageViewSan);

        final Sancion item = data.get(position);

        numero.setText(item.getNumero());
        // Only the first space-separated word of each part is shown, so "Juan Carlos" with "Pérez
        // Gómez" displays as "Juan Pérez".
        String[] n = item.getNombre().split(" ");
        String[] a = item.getApellido().split(" ");
        nombre.setText(n[0]+ " "+a[0]);
        equipo.setText(item.getEquipo());
        motivo.setText(item.getMotivo());
        Singleton.getInstance(activity).getPicasso().load(item.getFoto()).resize(120, 126).into(foto);

        // The detail screen receives the sanction together with "viene" set to "MS".
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("clikc: "+item.getFoto());
                Intent intent = new Intent(activity, DetalleSancionActivity.class);
                intent.putExtra("sancion", item);
                intent.putExtra("viene", "MS");
                activity.startActivity(intent);
                Animatoo.animateSwipeLeft(activity);

            }
        });
        return view;
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created on first request and reused for every later search.
        if (mSancionFilter == null)
            mSancionFilter = new SancionFilter();

        return mSancionFilter;
    }

    private class SancionFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query hands back originalData itself, which restores the full list.
            if (constraint == null || constraint.length() == 0) {
                results.values = originalData;
                results.count = originalData.size();
            } else {
                ArrayList<Sancion> listaFiltrada = new ArrayList<>();
                for (Sancion sancion : originalData) {
                    // The match is a case-insensitive substring test on the team or on the full
                    // first-name field. For example, "jua" matches a player named "Juan" and also
                    // any team whose name contains "JUA".
                    if (sancion.getEquipo().toUpperCase().contains(constraint.toString().toUpperCase())
                            || sancion.getNombre().toUpperCase().contains(constraint.toString().toUpperCase()))
                        listaFiltrada.add(sancion);
                }
                results.values = listaFiltrada;
                results.count = listaFiltrada.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the UI thread after performFiltering finishes on a worker
            // thread. Swapping data and then notifying makes the list redraw from the new results.
            data = (ArrayList<Sancion>) results.values;
            AdapterSancion.this.notifyDataSetChanged();
        }
    }

}
