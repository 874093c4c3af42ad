/*
 * Extends ArrayAdapter so that a spinner can list Grupo objects by their nombreGrupo. Both the
 * closed view and each drop-down row are first inflated or recycled by ArrayAdapter, and then
 * their text is replaced, so the spinner never shows the objects' toString output.
 */
package com.zalrebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalrebex.entidad.Grupo;

import java.util.List;

/**
 * Group spinner adapter: shows each Grupo's nombreGrupo in the layout's text1 TextView.
 */
public class AdapterGrupos extends ArrayAdapter<Grupo> {

    public AdapterGrupos(Context context, int resource, List<Grupo> data) {
        super(context, resource, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mostrarNombre(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return mostrarNombre(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Both view methods call this. The layout resource passed to the constructor must contain a
     * TextView with id text1. If it does not, findViewById returns null and the setText call
     * throws.
     */
    private View mostrarNombre(View view, int position) {
        TextView textView = view.findViewById(android.R.id.text1);
        textView.setText(getItem(position).getNombreGrupo());
        return view;
    }
}
