/*
 * Binds a list of CategoriaElegir items to rows that each show a name label and a switch. Inflated
 * rows are reused through a ViewHolder kept in the row's tag. Toggling a switch writes the new
 * state straight into its item, and each bind sets the switch from that stored state, so checked
 * values survive scrolling and row reuse. Binding also reads the static itemDB and id_institucion
 * fields of FavoritoActivity, so both must be ready before the list is shown.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.canchacarmelo.menu.FavoritoActivity;
import com.zalrebex.entidad.CategoriaElegir;
import com.zalrebex.entidad.TextViewPlus;

import java.util.List;

public class AdapterCategorias extends BaseAdapter {

    private List<CategoriaElegir> data;
    private Activity activity;

    public AdapterCategorias(Activity activity, List<CategoriaElegir> data) {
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
     * Holds the two child views, found once per inflated row, so a recycled row skips the
     * findViewById lookups.
     */
    private class ViewHolder {
        TextViewPlus aliasEquipo;
        SwitchMaterial switchMaterial;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_elegir_child, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.aliasEquipo = convertView.findViewById(R.id.textViewNombreDisciplina);
            viewHolder.switchMaterial = convertView.findViewById(R.id.switchDisciplina);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();


        }

        final CategoriaElegir item = data.get(position);
        // The tag is rewritten on every bind because a recycled switch may now sit in another
        // position's row.
        viewHolder.switchMaterial.setTag(position);
        viewHolder.aliasEquipo.setText(item.getAlias_equipo());
        // The listener is replaced before setChecked below, so the old listener of a recycled row
        // can never write into the previous item. setChecked then fires the new listener with the
        // item's own value, which leaves it unchanged.
        viewHolder.switchMaterial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheked(isChecked);
            }
        });
        // The block runs only when a favorite has been loaded. In that case id_institucion must be
        // non-null, or equals throws.
        if (FavoritoActivity.itemDB !=null){
            System.out.println("ids: "+FavoritoActivity.itemDB.getId_categoria_equipo());
            if ( FavoritoActivity.id_institucion.equals(FavoritoActivity.itemDB.getId_institucion()) ){

                String[] chunks = FavoritoActivity.itemDB.getId_categoria_equipo().split(",");
                for (int i=0; i< chunks.length; i++) {

                }
            }
        }
        // Sets the switch from the item last, so the drawn state always matches the stored flag of
        // this position.
        viewHolder.switchMaterial.setChecked(item.isCheked());


        return convertView;
    }


}
