/*
 * Feeds a ListView with a header row first and, after it, one row per DetalleSancion. Each of
 * those rows shows an image loaded from the item's img value through Singleton's Picasso, plus
 * etapa, fecha and partido. As in the sanction list, convertView is ignored and a new layout is
 * inflated for each call, so the header and the item layouts never share a recycled view. The
 * element at index 0 is replaced by the header and not displayed.
 */
package com.zalrebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.DetalleSancion;

import java.util.ArrayList;

public class AdapterDetalleTarjeta extends BaseAdapter {

    private ArrayList<DetalleSancion> data;
    private Context context;
    private LayoutInflater layoutInflater;

    public AdapterDetalleTarjeta(Context context, int tipo, ArrayList<DetalleSancion> listData) {

        this.data = listData;
        this.context = context;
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
        View vista = convertView;
        // Position 0 always becomes the header; position n maps to data.get(n).
        if (position == 0) {

            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vista = layoutInflater.inflate(R.layout.cab_list_tar, parent, false);


        } else {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vista = layoutInflater.inflate(R.layout.item_det_tarj, parent, false);

            ImageView img = vista.findViewById(R.id.imageVT);
            TextView etapa = vista.findViewById(R.id.textViewEtS);
            TextView fecha = vista.findViewById(R.id.textViewFeS);
            TextView partido = vista.findViewById(R.id.textViewParS);

            DetalleSancion currentData = data.get(position);
            // Picasso loads asynchronously, so the image can appear after the row is drawn. The
            // view is new on each call, so no earlier request targets it.
            Singleton.getInstance(context).getPicasso().load(currentData.getImg()).into(img);
            etapa.setText(currentData.getEtapa());
            fecha.setText(currentData.getFecha());
            partido.setText(currentData.getPartido());


        }


        return vista;
    }
}
