/*
 * Feeds a sticky-header list in which each row is one match (Partidos) and each header shows the
 * standings row (Posicion) for the stage that match belongs to. getHeaderId groups rows by the
 * match's stage number. getHeaderView counts stage changes from the first row up to the requested
 * position to pick an entry in listaDetalles, so both lists must follow the same stage order, with
 * one Posicion per run of equal stages. getView fills the match fields, shows a dash for zero
 * counts, loads both crests through the shared Singleton Picasso instance and colours the text by
 * the match's state.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.Partidos;
import com.zalrebex.entidad.Posicion;
import com.zalrebex.entidad.TextViewPlus;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class EstadisticaBaseAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater mInflater;
    /**
     * Match rows, expected to be ordered so that rows of one stage sit next to each other.
     */
    private List<Partidos> listaEstadisticas;
    /**
     * Scratch value for getHeaderView: the 1-based index of the header's standings entry, rebuilt
     * on each call.
     */
    private int aux = 0;
    public Activity activity;
    /**
     * Standings, one per stage run; getHeaderView reads entry aux - 1.
     */
    private List<Posicion> listaDetalles;

    public EstadisticaBaseAdapter(Activity activity, List<Partidos> listaEstadisticas, List<Posicion> listaDetalles) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.listaEstadisticas = listaEstadisticas;
        this.listaDetalles = listaDetalles;
    }//fin del constructor

    @Override
    public int getCount() {
        return listaEstadisticas.size();
    }//fin getCount

    @Override
    public Object getItem(int position) {
        return listaEstadisticas.get(position);
    }//fin getItem

    @Override
    public long getItemId(int position) {
        // indexOf returns the first element equal to this one, which is position unless an earlier
        // element compares equal; the scan grows with position.
        return listaEstadisticas.indexOf(getItem(position));
    }//fin getItemId

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflate a new view
            convertView = mInflater.inflate(R.layout.item_detalle_estadistica, parent, false);

        }
        // The views are looked up again on every call
        ViewHolder convertHolder = new ViewHolder();

        convertHolder.linearLayout = convertView.findViewById(R.id.linearLayoutItem);
        convertHolder.numFecha = convertView.findViewById(R.id.textViewNum);
        convertHolder.fecha = convertView.findViewById(R.id.textViewFec);
        convertHolder.local = convertView.findViewById(R.id.textViewLoc);
        convertHolder.visita = convertView.findViewById(R.id.textViewVis);
        convertHolder.golLocal = convertView.findViewById(R.id.textViewLocGol);
        convertHolder.golVisita = convertView.findViewById(R.id.textViewGolVis);
        convertHolder.tAmarilla = convertView.findViewById(R.id.textViewTA);
        convertHolder.tRoja = convertView.findViewById(R.id.textViewTR);
        convertHolder.dobleAmarilla = convertView.findViewById(R.id.textViewDTA);
        convertHolder.sancion = convertView.findViewById(R.id.textViewSAN);
        convertHolder.textViewPlusFinalizado = convertView.findViewById(R.id.textViewFinalizado);

        convertHolder.imageViewLocal = convertView.findViewById(R.id.imageViewEquipoLocal);
        convertHolder.imageViewVisita = convertView.findViewById(R.id.imageViewEquipoVisitante);

        Partidos partidos = listaEstadisticas.get(position);

        // The dash is written back into the Partidos object, so the change persists and later
        // binds see "-" instead of "0"; these four getters must not return null because equals is
        // called on them.
        if (partidos.getTotama().equals("0"))
            partidos.setTotama("-");
        if (partidos.getTotroj().equals("0"))
            partidos.setTotroj("-");
        if (partidos.getTotdoba().equals("0"))
            partidos.setTotdoba("-");
        if (partidos.getSancionados().equals("0"))
            partidos.setSancionados("-");

        convertHolder.numFecha.setText(partidos.getNum_fecha());
        convertHolder.fecha.setText(partidos.getFecha());
        convertHolder.local.setText(partidos.getLocal());
        convertHolder.visita.setText(partidos.getVisita());
        convertHolder.golLocal.setText(partidos.getGollocal());
        convertHolder.golVisita.setText(partidos.getGolvisita());
        convertHolder.tAmarilla.setText(partidos.getTotama());
        convertHolder.tRoja.setText(partidos.getTotroj());
        convertHolder.dobleAmarilla.setText(partidos.getTotdoba());
        convertHolder.sancion.setText(partidos.getSancionados());

        Singleton.getInstance(activity).getPicasso().load(partidos.getFoto_local()).into(convertHolder.imageViewLocal);
        Singleton.getInstance(activity).getPicasso().load(partidos.getFoto_visita()).into(convertHolder.imageViewVisita);

        // Set before the state checks so a recycled view whose last row was "PJ", which blanks
        // this label, shows it again.
        convertHolder.textViewPlusFinalizado.setText("Finalizado");
        // getFinalp is checked first, so a "PJ" match is greyed with its goals and label cleared
        // whatever its estado; otherwise estado picks the colour of the round number: "G" green,
        // "P" red, "E" yellow.
        if (partidos.getFinalp().equals("PJ")) {

            convertHolder.numFecha.setTextColor(activity.getResources().getColor(R.color.Gray));
            convertHolder.fecha.setTextColor(activity.getResources().getColor(R.color.Gray));
            convertHolder.local.setTextColor(activity.getResources().getColor(R.color.Gray));
            convertHolder.visita.setTextColor(activity.getResources().getColor(R.color.Gray));

            convertHolder.golLocal.setText("");
            convertHolder.golVisita.setText("");
            convertHolder.textViewPlusFinalizado.setText("");
        } else if (partidos.getEstado().equals("G")) {

            convertHolder.numFecha.setTextColor(activity.getResources().getColor(R.color.Green));
            convertHolder.fecha.setTextColor(activity.getResources().getColor(R.color.Gray));
            convertHolder.local.setTextColor(activity.getResources().getColor(R.color.Black));
            convertHolder.visita.setTextColor(activity.getResources().getColor(R.color.Black));

            convertHolder.golLocal.setTextColor(activity.getResources().getColor(R.color.Black));
            convertHolder.golVisita.setTextColor(activity.getResources().getColor(R.color.Black));

        } else if (partidos.getEstado().equals("P")) {

            convertHolder.numFecha.setTextColor(activity.getResources().getColor(R.color.Red));
            convertHolder.fecha.setTextColor(activity.getResources().getColor(R.color.Gray));
            convertHolder.local.setTextColor(activity.getResources().getColor(R.color.Black));
            convertHolder.visita.setTextColor(activity.getResources().getColor(R.color.Black));

            convertHolder.golLocal.setTextColor(activity.getResources().getColor(R.color.Black));
            convertHolder.golVisita.setTextColor(activity.getResources().getColor(R.color.Black));

        } else if (partidos.getEstado().equals("E")) {

            convertHolder.numFecha.setTextColor(activity.getResources().getColor(R.color.Yellow));
            convertHolder.fecha.setTextColor(activity.getResources().getColor(R.color.Gray));
            convertHolder.local.setTextColor(activity.getResources().getColor(R.color.Black));
            convertHolder.visita.setTextColor(activity.getResources().getColor(R.color.Black));

            convertHolder.golLocal.setTextColor(activity.getResources().getColor(R.color.Black));
            convertHolder.golVisita.setTextColor(activity.getResources().getColor(R.color.Black));

        }

        // A null sancionadospar counts as not sanctioned, so a recycled view drops its border.
        if (partidos.getSancionadospar() != null) {

            if (partidos.getSancionadospar().equals("s"))
                convertHolder.linearLayout.setBackground(activity.getResources().getDrawable(R.drawable.borde_san_part));
            else
                convertHolder.linearLayout.setBackground(null);

        } else {
            convertHolder.linearLayout.setBackground(null);
        }//fin if

        convertView.setTag(convertHolder);

        return convertView;
    }//fin getView

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;
        // A header view is inflated and looked up only once; its holder travels in the tag and is
        // read back for recycled headers.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.item_estadisticas_sticky, parent, false);

            holder.textViewPlusHeader = convertView.findViewById(R.id.textViewNombreEtapaStickyEs);

            holder.tvPos = convertView.findViewById(R.id.tvPosi);
            holder.tvPJ = convertView.findViewById(R.id.tvPJ);
            holder.tvPG = convertView.findViewById(R.id.tvPG);
            holder.tvPP = convertView.findViewById(R.id.tvPP);
            holder.tvPE = convertView.findViewById(R.id.tvPE);
            holder.tvGF = convertView.findViewById(R.id.tvGF);
            holder.tvetapa = convertView.findViewById(R.id.tvEtapa);
            holder.tvBon = convertView.findViewById(R.id.tvB);
            holder.tvPts = convertView.findViewById(R.id.tvPTS);
            holder.tvGd = convertView.findViewById(R.id.tvGD);

            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }//fin if

        // aux is counted again from position 0 on each call, so header requests may arrive in any
        // order, as when the user scrolls back up. Throws NumberFormatException if etapa is not an
        // integer.
        aux = Integer.parseInt(listaEstadisticas.get(0).getEtapa());

        // Counting starts from the first row's stage number, not from 1, and adds one per stage
        // change up to position. Example: stages 1, 1, 2, 2 and position 3 give aux = 1 + 1 = 2,
        // so listaDetalles index 1 is shown.
        for (int i = 1; i <= position; i++)
            if (!listaEstadisticas.get(i).getEtapa().equals(listaEstadisticas.get(i - 1).getEtapa()))
                aux = aux + 1;

        // Writes aux and the standings size to standard output on every header bind.
        System.out.println("tam:  position: " + aux + " size: " + listaDetalles.size());

        // Needs listaDetalles to hold at least aux entries, or get throws
        // IndexOutOfBoundsException.
        holder.textViewPlusHeader.setText("Etapa " + listaDetalles.get(aux - 1).getEtapa());

        // Appends the ordinal sign, so position 3 shows as "3º".
        holder.tvPos.setText(listaDetalles.get(aux - 1).getPosicion() + "\u00ba");
        holder.tvPJ.setText(listaDetalles.get(aux - 1).getPj());
        holder.tvPG.setText(listaDetalles.get(aux - 1).getPg());
        holder.tvPP.setText(listaDetalles.get(aux - 1).getPp());
        holder.tvPE.setText(listaDetalles.get(aux - 1).getPe());
        // Goals for and against share one cell, for example "10:4".
        holder.tvGF.setText(listaDetalles.get(aux - 1).getGf() + ":" + listaDetalles.get(aux - 1).getGc());
        // Shows the stage as a short tag, for example "E2".
        holder.tvetapa.setText("E" + listaDetalles.get(aux - 1).getEtapa());
        holder.tvBon.setText(listaDetalles.get(aux - 1).getBonificac());
        holder.tvPts.setText(listaDetalles.get(aux - 1).getPts());
        holder.tvGd.setText(listaDetalles.get(aux - 1).getGd());

        return convertView;
    }//fin getHeaderView

    /**
     * StickyListHeaders shows one header for adjacent rows that return the same id; parseInt
     * throws NumberFormatException if etapa is not an integer.
     */
    @Override
    public long getHeaderId(int position) {
        // The stage number is the id, so "1" and "12" get different headers.
        return Integer.parseInt(listaEstadisticas.get(position).getEtapa());
    }//fin getHeaderId

    /**
     * References to the header's views, filled once when the header is inflated.
     */
    class HeaderViewHolder {
        TextViewPlus textViewPlusHeader;
        TextViewPlus tvPos;
        TextViewPlus tvetapa;
        TextViewPlus tvPJ;
        TextViewPlus tvPG;
        TextViewPlus tvPP;
        TextViewPlus tvPE;
        TextViewPlus tvGF;
        TextViewPlus tvGC;
        TextViewPlus tvPts;
        TextViewPlus tvGd;
        TextViewPlus tvBon;
        TextViewPlus tvPS;

    }

    /**
     * References to one match row's views; getView fills a new one on each call and stores it as
     * the row's tag.
     */
    class ViewHolder {
        TextViewPlus numFecha;
        TextViewPlus fecha;
        TextViewPlus local;
        TextViewPlus visita;
        TextViewPlus golLocal;
        TextViewPlus golVisita;
        TextViewPlus tAmarilla;
        TextViewPlus tRoja;
        TextViewPlus dobleAmarilla;
        TextViewPlus sancion;
        TextViewPlus textViewPlusFinalizado;


        ImageView imageViewLocal;
        ImageView imageViewVisita;

        LinearLayout linearLayout;
    }


}//fin EstadisticaBaseAdapter
