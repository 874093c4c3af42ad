/*
 * Shows the institutions that can be picked as favorite, each as a logo and name inside a circle,
 * and highlights one as selected. Selection lives in index and selecciono: before any tap, index
 * follows the row whose id_institucion matches the stored favorite itemDB, and after a tap it is
 * the tapped row. A tap writes the chosen id, name and foto into FavoritoActivity's static fields
 * and shows its materialButton, so that button must exist before rows are clicked.
 * notifyDataSetChanged redraws every visible row against the new index.
 */
package com.zalrebex.adapter;

import static com.zalrebex.canchacarmelo.menu.FavoritoActivity.foto_institucion;
import static com.zalrebex.canchacarmelo.menu.FavoritoActivity.id_institucion;
import static com.zalrebex.canchacarmelo.menu.FavoritoActivity.itemDB;
import static com.zalrebex.canchacarmelo.menu.FavoritoActivity.materialButton;
import static com.zalrebex.canchacarmelo.menu.FavoritoActivity.nombre_institucion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.Favorito;
import com.zalrebex.entidad.TextViewPlus;

import java.util.List;

public class AdapterFavorito extends BaseAdapter {
    private List<Favorito> data;
    private Context context;

    /**
     * -1 means no row is selected yet.
     */
    private int index = -1;
    /**
     * Stays 0 until the first tap and 1 for the rest of the adapter's life. While it is 0, index
     * is taken from the stored favorite.
     */
    private int selecciono = 0;
    public AppDataBase appDataBase;

    public AdapterFavorito(Context context, List<Favorito> data) {
        appDataBase = AppDataBase.getAppDatabase(context);




        this.context = context;
        this.data = data;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Favorito getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only the inflated layout is reused; the child views are looked up again on every bind.
        if (convertView == null) {

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_equipo, parent, false);
        }

        ImageView imageView = convertView.findViewById(R.id.imageEquipo);
        TextViewPlus textViewPlus = convertView.findViewById(R.id.textViewEquipoFavorito);
        LinearLayout linearLayoutCircle = convertView.findViewById(R.id.linearLayoutCircle);

        final Favorito item = data.get(position);

        textViewPlus.setText(item.getNombre());
        // An empty foto skips the image load and clears the recycled row's logo and its pending load.
        if (!item.getFoto().equals("")) {
            Singleton.getInstance(context).getPicasso().load(item.getFoto()).into(imageView);

        } else {
            Singleton.getInstance(context).getPicasso().cancelRequest(imageView);
            imageView.setImageDrawable(null);
        }

        // For example, if the stored favorite has id "7" and the row at position 2 holds id "7",
        // binding that row sets index = 2 and highlights it. Once selecciono is 1, this matching
        // is skipped.
        if (itemDB!=null){
            if (selecciono ==0){
                System.out.println("id_institucion: "+itemDB.getId_institucion());
                if (itemDB.getId_institucion().equals(item.getId_institucion())){
                    index = position;

                }
            }

        }



        linearLayoutCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is updated before notifying, so the rebinding pass draws the selected
                // shape on this row only.
                index = position;
                selecciono =1;
                notifyDataSetChanged();
                id_institucion = item.getId_institucion();
                nombre_institucion = item.getNombre();
                foto_institucion = item.getFoto();



                materialButton.setVisibility(View.VISIBLE);
            }
        });
        // The selected row gets the filled circle and white text, and the others get the plain
        // circle and colorPrimary text. Both branches set both properties, so a recycled row never
        // keeps the other look.
        if (index == position) {
            if (selecciono == 0){
                linearLayoutCircle.setBackground(context.getResources().getDrawable(R.drawable.circle_shape_selected));
                textViewPlus.setTextColor(context.getResources().getColor(R.color.White));

            }else {
                // When a tapped row is rebound while a favorite exists, itemDB is read again from
                // the database through userDao's getEquipoFavorito.
                if (itemDB!=null){
                    if (selecciono == 1){
                        appDataBase = AppDataBase.getAppDatabase(context);
                        itemDB = appDataBase.userDao().getEquipoFavorito();

                    }
                }

                linearLayoutCircle.setBackground(context.getResources().getDrawable(R.drawable.circle_shape_selected));
                textViewPlus.setTextColor(context.getResources().getColor(R.color.White));
            }

        } else {
            linearLayoutCircle.setBackground(context.getResources().getDrawable(R.drawable.circle_shape));
            textViewPlus.setTextColor(context.getResources().getColor(com.mancj.materialsearchbar.R.color.colorPrimary));

        }


        return convertView;
    }
}
