/*
 * Lists Documento titles. A tap on a row opens that document inside a Custom Tab that points at an
 * online document viewer, with the document's url appended to the viewer address. Rows are reused
 * through a ViewHolder kept in the view tag, and the click listener is replaced on each bind, so a
 * recycled row opens the document of its current position.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;

import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.Documento;
import com.zalrebex.entidad.TextViewPlus;

import java.util.List;

public class AdapterDocumento extends BaseAdapter {

    private List<Documento> data;
    private Activity activity;

    public AdapterDocumento(Activity activity, List<Documento> data) {
        this.data = data;
        this.activity = activity;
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


    /**
     * Holds the title label and the container that takes the tap.
     */
    private class ViewHolder {
        TextViewPlus nombre;
        LinearLayout linearLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_documento, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nombre = convertView.findViewById(R.id.textViewNombreDocumento);
            viewHolder.linearLayout = convertView.findViewById(R.id.linearLayoutDocumentoItem);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();


        }

        final Documento item = data.get(position);
        viewHolder.nombre.setText(item.getTitulo());
        // The listener captures this bind's item, so each tap uses the url of the row as currently
        // shown.
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("clic",item.getUrl());

                String url = item.getUrl();
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                // The flag is set on the Custom Tab's underlying intent before launchUrl sends it.
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // If no installed activity can handle the intent, launchUrl throws
                // ActivityNotFoundException and the tap simply has no effect.
                try {
                    customTabsIntent.launchUrl(activity, Uri.parse("https://docs.google.com/viewerng/viewer?url=" + url));
                } catch (ActivityNotFoundException ex) {
                    // no app available to open the document
                }

            }
        });


        return convertView;
    }


}
