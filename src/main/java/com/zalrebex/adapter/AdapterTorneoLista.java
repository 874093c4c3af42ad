/*
 * Lists tournaments, each row showing a name and an image loaded through the shared Picasso
 * instance. Tapping a row writes that tournament through the app database's user DAO, opens
 * FutbolActivity and finishes the current screen.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.FutbolActivity;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.entidad.Torneo;

import java.util.List;

public class AdapterTorneoLista extends BaseAdapter {
    private Activity activity;
    private List<Torneo> data;
    public AppDataBase appDataBase;
    public AdapterTorneoLista( Activity activity, List<Torneo> data) {
        this.data = data;
        this.activity = activity;
        // The database handle is fetched once here and used by every row's click listener.
        appDataBase = AppDataBase.getAppDatabase(activity);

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

    private class ViewHolder {
        TextViewPlus nombreTorneo;
        ImageView imageViewTorneo;
        LinearLayout linearLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row brings back its holder through the tag, so the lookups run only on the
        // first inflate.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_torneo_lista, parent, false);
            holder = new ViewHolder();

            holder.linearLayout = convertView.findViewById(R.id.linearLayoutTorneo);
            holder.nombreTorneo = convertView.findViewById(R.id.textViewNombreTorneoLista);
            holder.imageViewTorneo = convertView.findViewById(R.id.imageViewTorneo);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Torneo item = data.get(position);

        holder.nombreTorneo.setText(item.getTorneo());
        Singleton.getInstance(activity).getPicasso().load(item.getImagen()).into(holder.imageViewTorneo);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database write runs inside the click handler, before the new activity
                // starts. Afterwards the activity hosting the clicked view is finished, so going
                // back does not return to this list.
                appDataBase.userDao().updateTorneoById( item.getId_torneo(), item.getTorneo(), item.getImagen(), true , 1 );
                Intent intent = new Intent(activity, FutbolActivity.class);
                activity.startActivity(intent);
                ((Activity)v.getContext()).finish();
            }
        });

        return convertView;
    }

}
