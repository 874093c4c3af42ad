/*
 * Feeds a ListView whose first row is a fixed header layout and whose later rows each show num,
 * etapa, fecha and partido from one DetalleSancion. Every call inflates a new view and ignores
 * convertView, so header and item layouts never get mixed when the list offers a recycled row. The
 * list's element at index 0 is counted by getCount but never shown, because the header takes its
 * place.
 */
package com.zalrebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.DetalleSancion;

import java.util.ArrayList;

public class AdapterDetalleSancion extends BaseAdapter {

    private ArrayList<DetalleSancion> data;
    private Context context;
    private LayoutInflater layoutInflater;

    public AdapterDetalleSancion(Context context, int tipo, ArrayList<DetalleSancion> listData) {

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
        // Position 0 always yields the header, whatever data.get(0) holds.
        if (position == 0) {

            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vista = layoutInflater.inflate(R.layout.cab_list_par_san, parent, false);


        } else {
            // Row n shows data.get(n). For example, a list of four elements gives the header plus
            // rows for indices 1, 2 and 3.
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vista = layoutInflater.inflate(R.layout.item_det_san, parent, false);

            TextView num = vista.findViewById(R.id.textViewNumS);
            TextView etapa = vista.findViewById(R.id.textViewEtS);
            TextView fecha = vista.findViewById(R.id.textViewFeS);
            TextView partido = vista.findViewById(R.id.textViewParS);
            DetalleSancion currentData = data.get(position);
            num.setText(currentData.getNum());
            etapa.setText(currentData.getEtapa());
            fecha.setText(currentData.getFecha());
            partido.setText(currentData.getPartido());


        }


        return vista;
    }
}
