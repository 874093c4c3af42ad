package com.zalrebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalrebex.entidad.Etapa;

import java.util.List;

/**
 * Adaptador del spinner de etapas: muestra el nombreEtapa de cada Etapa en el TextView text1 del layout.
 */
public class AdapterEtapas extends ArrayAdapter<Etapa> {

    public AdapterEtapas(Context context, int resource, List<Etapa> data) {
        super(context, resource, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = view.findViewById(android.R.id.text1);
        textView.setText(getItem(position).getNombreEtapa());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView textView = view.findViewById(android.R.id.text1);
        textView.setText(getItem(position).getNombreEtapa());
        return view;
    }
}
