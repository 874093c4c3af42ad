/*
 * Binds a RecyclerView of squad members from item_plantilla. Each row shows first name, shirt
 * number, surname and a photo. Tapping the row opens the player detail screen with the player and
 * the team currently held in PlantillaFragment. Holders are created from the parent's context, and
 * each bound holder is taken out of recycling. A helper builds a 300 ms linear rotation animator
 * for any view.
 */
package com.zalrebex.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.canchacarmelo.posiciones.DetalleJugadorActivity;
import com.zalrebex.entidad.Plantilla;
import com.zalrebex.fragment.posicion.PlantillaFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterPlantilla extends RecyclerView.Adapter<AdapterPlantilla.ViewHolder>
{

    private final List<Plantilla> data;
    private Context context;
    private Activity activity;
    /**
     * Filled in the constructor with one false entry per list index, from 0 up to data.size() - 1.
     */
    private SparseBooleanArray expandState = new SparseBooleanArray();

    public AdapterPlantilla(Activity activity, List<Plantilla> data) {
        this.data = data;
        this.activity=activity;
        for (int i = 0; i < data.size(); i++) {
            expandState.append(i, false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stored on each holder creation; the click listener later passes it to the swipe
        // transition.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plantilla, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Plantilla item = data.get(position);

        // Keeps this holder out of the recycle pool after binding, so it is not reused for another
        // player.
        holder.setIsRecyclable(false);

        holder.textViewNom.setText(item.getNombre());

        // Reads the public numero_camiseta field directly, not through a getter like the other
        // texts.
        holder.textViewNumCam.setText(item.numero_camiseta);
        
        holder.textViewApellido.setText(item.getApellido());

        // The photo uses the shared Picasso instance without resize or crop.
        Singleton.getInstance(activity).getPicasso().load(item.getFoto())
                .into(holder.foto);

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), DetalleJugadorActivity.class);
                intent.putExtra("item",item);
                // The team extra comes from a static field on PlantillaFragment, so it carries
                // whatever team that field holds at click time, not a value stored with this
                // adapter.
                intent.putExtra("equipo",PlantillaFragment.posiciones);
                v.getContext().startActivity(intent);
                Animatoo.animateSwipeLeft(context);//Transiccion de la actividad
            }
        });

    }

    private void onClickButton(final ExpandableLayout expandableLayout) {

        expandableLayout.toggle();

    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        CircleImageView foto;
        public TextView textViewNom;
        public TextView textViewNumCam;
        public TextView textViewApellido;
        public LinearLayout linearLayout;
        public ExpandableLinearLayout expandableLayout;

        public ViewHolder(View view) {
            super(view);


            textViewNom = view.findViewById(R.id.textViewNombreJugadorPlantilla);
            textViewApellido = view.findViewById(R.id.textViewApellidoJugadorPlantilla);
            textViewNumCam = view.findViewById(R.id.textViewNumeroCamiseta);
            foto = view.findViewById(R.id.imageViewLogoJugadorPlantilla);
            linearLayout=view.findViewById(R.id.linearLayoutItemPlantilla);

        }

    }

    /**
     * Animates the view's rotation property in degrees from one value to another. For example,
     * from 0 to 180 turns the view half a turn in 300 ms at a constant rate. The animator is
     * returned unstarted.
     */
    public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR));
        return animator;
    }

}
