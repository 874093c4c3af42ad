/*
 * Feeds an ExpandableListView with match results grouped by date: each GrupoFecha is a group row,
 * and each Resultado in that group's list is a child row. Group rows show the trimmed group name
 * after "Fecha ". Child rows show both team names and logos, the date, the separator, both scores
 * and the category. All counts and lookups read the list given to the constructor. Tapping a child
 * row logs an analytics event and opens the match detail screen with that Resultado.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.canchacarmelo.SplashActivity;
import com.zalrebex.canchacarmelo.resultado.DetallePartidoActivity;
import com.zalrebex.entidad.GrupoFecha;
import com.zalrebex.entidad.Resultado;

import java.util.ArrayList;

public class AdapterFixtureExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Stored by reference from the constructor, so group and child counts follow whatever this
     * list holds each time the list view asks.
     */
    private ArrayList<GrupoFecha> listaGrupos;
    private int cont=0;
    /**
     * Overwritten by every getChild call with the child list of the group asked for last; nothing
     * else reads it.
     */
    private ArrayList<Resultado> res;

    private  Activity activity;

    public AdapterFixtureExpandableListAdapter(Activity act, ArrayList<GrupoFecha> listaGrupos)
    { this.activity = act;

        this.listaGrupos = listaGrupos;
    }

    @Override
    public Resultado getChild(int groupPosition, int childPosition) {


        this.res=listaGrupos.get(groupPosition).getList();

        return res.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions inside a group, so the same id repeats in different groups, for
        // example child 0 of group 0 and child 0 of group 3.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // Kept final so the click listener below can carry this exact Resultado into the detail
        // screen.
        final Resultado item = getChild(groupPosition,
                childPosition);


        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is ignored, so the black colours
        // and blanked texts set below never carry over to another match's row.
        convertView = inflater.inflate(R.layout.item_resultados, null);

        // Same group and child position as above, so this is the same Resultado element; it is
        // used only for binding.
        Resultado resultado=getChild(groupPosition,
                childPosition);

        TextView textViewNombreEquipoLocal = convertView.findViewById(R.id.textViewNombreEquipoLocal);

        TextView textViewNombreEquipoVisitante = convertView.findViewById(R.id.textViewNombreEquipoVisitante);

        ImageView imgLocal = convertView.findViewById(R.id.imageViewResultadoEquipo1);

        ImageView imgVisitante = convertView.findViewById(R.id.imageViewResultadoEquipo2);

        LinearLayout layout = convertView.findViewById(R.id.linearLayoutItemResultado);

        TextView marcador1 = convertView.findViewById(R.id.textViewResultadoMarcador1);

        TextView marcador2 = convertView.findViewById(R.id.textViewResultadoMarcador2);

        TextView partidoJugado = convertView.findViewById(R.id.textViewHoraPar);

        TextView sepMarcador1 = convertView.findViewById(R.id.textViewSepMar);

        TextView categoria = convertView.findViewById(R.id.textViewCategoriaNombre);

        textViewNombreEquipoLocal.setText(resultado.getNombre_equipo_local());

        textViewNombreEquipoVisitante.setText(resultado.getNombre_equipo_visitante());

        partidoJugado.setText(resultado.getFecha_resultado());

        sepMarcador1.setText(resultado.getSep());

        marcador1.setText(resultado.getMarcador_equipo_local());

        marcador2.setText(resultado.getMarcador_equipo_visitante());

        categoria.setText(resultado.getCategoria());

        // Picks the row style from the result's final-state code. Any value other than "PJ" keeps
        // the date and scores and paints them black. For "PJ" the scores and date are blanked
        // while the separator, names and category stay shown. getFinalP must not be null here,
        // because equals is called on it.
        if (!resultado.getFinalP().equals("PJ")) {


            partidoJugado.setTextColor(activity.getResources().getColor(R.color.Black));
            marcador1.setTextColor(activity.getResources().getColor(R.color.Black));
            sepMarcador1.setTextColor(activity.getResources().getColor(R.color.Black));
            marcador2.setTextColor(activity.getResources().getColor(R.color.Black));
        } else {

            marcador1.setText("");
            marcador2.setText("");
            partidoJugado.setText("");
        }

        // The listener is set on the inner LinearLayout, not the row, so taps must land inside
        // that layout to open the match.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Registra la selección en Firebase Analytics
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.getId_resultado());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getCategoria());
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, item.getLogo_equipo_local());
                // Relies on the static FirebaseAnalytics instance held by SplashActivity having
                // been set before any tap. The event carries the result id, its category as the
                // item name, and the home logo as the content type.
                SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                // The click animation starts on the tapped view just before the next screen is
                // launched.
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.img_click));

                Intent intent = new Intent(view.getContext(), DetallePartidoActivity.class);
                // The whole Resultado goes as the "item" extra, so it must be Serializable or
                // Parcelable for this putExtra call to compile.
                intent.putExtra("item", item);
                view.getContext().startActivity(intent);
                Animatoo.animateSwipeLeft(view.getContext());//Transiccion de la actividad

            }
        });

        //CARGA IMAGEN DE EQUIPO LOCAL
        Singleton.getInstance(activity).getPicasso().load(resultado.getLogo_equipo_local())
                .resize(200, 200).centerCrop().into(imgLocal);

        // Both logos use the Picasso instance from the shared Singleton and are scaled to 200x200
        // with a centre crop, so wide and tall images fill the same square.
        Singleton.getInstance(activity).getPicasso().load(resultado.getLogo_equipo_visitante())
                .resize(200, 200).centerCrop().into(imgVisitante);

        
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the size of the group's child list directly, so it must agree with what getChild
        // indexes into.
        return listaGrupos.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listaGrupos.get(groupPosition);

    }

    @Override
    public int getGroupCount() {
        return listaGrupos.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        GrupoFecha group = (GrupoFecha) getGroup(groupPosition);
        // Unlike child rows, group rows reuse convertView and only inflate when none is given,
        // which is why the header text is reset on every call.
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inf.inflate(R.layout.list_group_fixture, null);
        }
        TextView textViewNombreFixFecha= convertView.findViewById(R.id.textViewNombreFixFecha);
        // The group name is trimmed before use, so a name of " 3 " gives the header "Fecha 3".
        textViewNombreFixFecha.setText("Fecha "+group.getNombreGrupo().trim());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Reports stable ids even though both group and child ids are plain positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
