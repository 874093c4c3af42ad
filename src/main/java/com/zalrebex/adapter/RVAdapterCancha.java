/*
 * Shows pitches (Cancha) as selectable tabs, keeping one highlighted and sharing the choice with
 * ResultadoFragment through its static fields. index holds the selected position; while it is -1,
 * row 0 is highlighted and its id is written to ResultadoFragment.idCancha. A click stores the
 * row's position and calls notifyDataSetChanged, and binding the selected row writes its id back
 * and asks ResultadoFragment to download results for that pitch. When ResultadoFragment.mensaje is
 * set, the next bind looks up idCancha in the list to restore that selection and then clears
 * mensaje.
 */
package com.zalrebex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.Cancha;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fragment.resultado.ResultadoFragment;

import java.util.List;

public class RVAdapterCancha extends RecyclerView.Adapter<RVAdapterCancha.CanchaViewHolder> {
    private List<Cancha> canchaList;
    Context context;
    /**
     * -1 means no pitch chosen yet, so row 0 counts as selected.
     */
    int index = -1;

    public RVAdapterCancha(Context context, List<Cancha> canchaList) {
        this.canchaList = canchaList;
        this.context = context;
    }

    public class CanchaViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearLayout;
        TextViewPlus textViewPlus;

        public CanchaViewHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.linearLayoutCancha);
            textViewPlus = itemView.findViewById(R.id.textViewCancha);
        }//fin CanchaViewHolder
    }//fin CanchaViewHolder

    @Override
    public CanchaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancha, parent, false);
        return new CanchaViewHolder(v);
    }//fin onCreateViewHolder

    @Override
    public void onBindViewHolder(CanchaViewHolder holder, final int position) {

        holder.textViewPlus.setText(canchaList.get(position).getNombre());

        // Runs on whichever row binds first after mensaje is set; if idCancha matches no pitch,
        // index and mensaje stay as they were. idCancha must not be null here because equals is
        // called on it.
        if (ResultadoFragment.mensaje != null) {
            System.out.println("xxxxxx ");
            for (int i = 0; i < canchaList.size(); i++) {
                if (ResultadoFragment.idCancha.equals(canchaList.get(i).getId_cancha())) {
                    index = i;
                    ResultadoFragment.mensaje = null;
                    break;
                }
            }//fin for

        }//fin if

        // Captures this bind's position; notifyDataSetChanged then rebinds the visible rows so the
        // highlight moves.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = position;
                System.out.println("fecha: " + index);
                notifyDataSetChanged();
            }//fin onClick
        });

        // Default selection: row 0 is highlighted and its id published, but unlike the branch
        // below no download is started.
        if (position == 0 && (index == -1)) {
            System.out.println("pos1: " + position);
            ResultadoFragment.idCancha = canchaList.get(position).getId_cancha();
            holder.textViewPlus.setBackgroundResource(R.drawable.bottom_line_selected);
            holder.textViewPlus.setTextColor(context.getResources()
                    .getColor(com.mancj.materialsearchbar.R.color.colorPrimary));
            holder.textViewPlus.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Mollen-Bold.otf"));
        } else if (index == position) {
            System.out.println("pos2: " + position);
            ResultadoFragment.idCancha = canchaList.get(position).getId_cancha();
            holder.textViewPlus.setBackgroundResource(R.drawable.bottom_line_selected);
            holder.textViewPlus.setTextColor(context.getResources()
                    .getColor(com.mancj.materialsearchbar.R.color.colorPrimary));
            holder.textViewPlus.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Mollen-Bold.otf"));
            // Each bind of the selected row starts a download with the stored date and tournament,
            // so a rebind after a click or a scroll calls descargaResultados again.
            ResultadoFragment.descargaResultados(ResultadoFragment.fecha_aux, ResultadoFragment.itemDB.getId_torneo(), canchaList.get(position).getId_cancha());
        } else {
            // Unselected rows are reset so a recycled holder loses any earlier highlight.
            holder.textViewPlus.setBackgroundResource(R.drawable.bottom_line);
            holder.textViewPlus.setTextColor(context.getResources().getColor(R.color.Gray));
            holder.textViewPlus.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Mollen-Light.otf"));
        }

    }//fin onBindViewHolder

    @Override
    public int getItemCount() {
        return canchaList.size();
    }//fin getItemCount

}//fin RVAdapterCancha
