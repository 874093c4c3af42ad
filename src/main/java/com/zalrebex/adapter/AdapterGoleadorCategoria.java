/*
 * Fills a plain list with top scorers: each row shows the player's name, goal count and team name,
 * plus a photo when one exists. Rows are recycled through convertView. Every bind therefore sets
 * all three texts again and either loads a photo or clears the image.
 */
package com.zalrebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.Goleador;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterGoleadorCategoria extends BaseAdapter {

    private List<Goleador> data;
    private Context context;
    /**
     * Created lazily the first time a row has to be inflated, then kept for later inflations.
     */
    private LayoutInflater layoutInflater;

    public AdapterGoleadorCategoria(Context context, List<Goleador> data) {
        this.data = data;
        this.context=context;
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
        if (convertView == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent without attaching it, so the layout's own size
            // parameters apply while the list view still adds the row itself.
            convertView = layoutInflater.inflate(R.layout.item_goleador, parent, false);
        }

        LinearLayout linearLayoutItemGoleador = convertView.findViewById(R.id.linearLayoutItemGoleador);

        TextView textViewNombreJugador = convertView.findViewById(R.id.textViewNombreJugadorGoleador);

        TextView textViewGolesGoleador = convertView.findViewById(R.id.textViewGolesGoleador);

        TextView textViewNombreEquipoGoleador = convertView.findViewById(R.id.textViewNombreEquipoGoleador);

        CircleImageView imageViewLogoGoleador = convertView.findViewById(R.id.imageViewLogoGoleadorCat);

        // Read by position from the list passed to the constructor, so positions must stay below
        // data.size().
        final Goleador item=data.get(position);

        textViewNombreJugador.setText(item.getNombre_goleador_equipo());

        textViewGolesGoleador.setText(item.getGoles_goleador_equipo());

        textViewNombreEquipoGoleador.setText(item.getNombre_equipo_goleador_equipo());

        //verifica de que el goleador tenga una foto
        if (item.getLogo_goleador_equipo() != null && !item.getLogo_goleador_equipo().equals("") ){

            Singleton.getInstance(context).getPicasso().load(item.getLogo_goleador_equipo()).
                    resize(120, 126).into(imageViewLogoGoleador);

        } else {
            // A recycled row drops the previous scorer's photo and its pending load.
            Singleton.getInstance(context).getPicasso().cancelRequest(imageViewLogoGoleador);
            imageViewLogoGoleador.setImageDrawable(null);
        }

        return convertView;
    }
}
