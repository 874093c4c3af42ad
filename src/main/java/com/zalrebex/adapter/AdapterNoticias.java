/*
 * Supplies the pages of a news ViewPager. Each page shows a Noticia's photo, title, date and a
 * play icon for videos. The view built in instantiateItem is itself the page key, which is why
 * isViewFromObject compares by identity and destroyItem simply removes it. Tapping a page opens
 * the in-app detail screen when the item has no link, or an external viewer for the link
 * otherwise. adapterType picks the page background.
 */
package com.zalrebex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.canchacarmelo.SplashActivity;
import com.zalrebex.canchacarmelo.inicio.DetalleNoticiaActivity;
import com.zalrebex.entidad.Noticia;
import com.zalrebex.entidad.TextViewPlus;

import java.util.List;

public class AdapterNoticias extends PagerAdapter {

    Context context;
    private List<Noticia> list;
    /**
     * 1 gives pages the shadow drawable and 2 removes the background; any other value leaves the
     * layout's own background.
     */
    int adapterType=0;

    public AdapterNoticias(Context con, List<Noticia> list, int adapterType) {
        this.context = con;
        this.list = list;
        this.adapterType = adapterType;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // Holds because instantiateItem returns the inflated page view itself as the key object.
        return v == o;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void destroyItem(ViewGroup c, int position, Object o) {
        c.removeView((View) o);
    }

    @Override
    public Object instantiateItem(ViewGroup c, final int position) {
        // Inflated with no parent so it can be added to the pager by hand at the end of the try
        // block.
        View v = LayoutInflater.from(context).inflate(R.layout.item_cover, null);
        // If any step inside throws, the trace is printed and the view is still returned, but it
        // was never added to the container, because addView is the last step.
        try {

            RelativeLayout relativeLayout = v.findViewById(R.id.relativeLayout);
            ImageView imageViewNoticia = v.findViewById(R.id.imageViewNoticia);
            ImageView imageViewPlay = v.findViewById(R.id.imageViewPlay);
            TextViewPlus textViewTituloNoticia = v.findViewById(R.id.textViewTituloNoticia);
            TextViewPlus textViewFechaNoticia = v.findViewById(R.id.textViewFechaNoticia);

            // The position tag is what the click listener checks for before acting.
            relativeLayout.setTag(position);

            /**********************Tipo de adapter********************************/
            switch (adapterType) {
                case 1:
                    relativeLayout.setBackgroundResource(R.drawable.shadow);
                    break;
                case 2:
                    relativeLayout.setBackgroundResource(0);
                    break;
            }
            /****************el Click del item- Noticia**********************/
            final Noticia item = list.get(position);

            Singleton.getInstance(context).getPicasso()
                    .load(item.getFoto())
                    .into(imageViewNoticia);

            textViewTituloNoticia.setText(item.getTitulo());

            textViewFechaNoticia.setText(item.getFecha());

            // The flag is compared to "s" only, so "n" or any other value hides the icon.
            // INVISIBLE keeps the icon's space in the layout.
            if (item.getVideo().equals("s")) {
                imageViewPlay.setVisibility(View.VISIBLE);//RECIBE UNA S O UNA N
            } else {

                imageViewPlay.setVisibility(View.INVISIBLE);
            }

            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e("Onclick", "Onclick");

                    // Acts only when the click comes from this relativeLayout and the tag set
                    // above is present.
                    if (v.getId() == R.id.relativeLayout && v.getTag() != null) {

                        // An empty link means the news is shown in the app; any other text is
                        // handed to the system as a URI.
                        if (item.getLink().equals("")) {

                            //Registra la selección en Firebase Analytics
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.getId_noticia());
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getTitulo());
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, item.getFoto());
                            // Relies on the static analytics instance in SplashActivity being set
                            // before the first tap. It logs the news id, title and photo URL.
                            SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                            Intent intent = new Intent(v.getContext(), DetalleNoticiaActivity.class);
                            // The whole Noticia goes as the "noticia" extra, so it must be
                            // Serializable or Parcelable for this putExtra call to compile.
                            intent.putExtra("noticia", item);
                            v.getContext().startActivity(intent);
                            Animatoo.animateSwipeLeft(context);

                        } else {
                            // Uri.parse takes the link as given, and ACTION_VIEW lets the system
                            // pick an app that can open it.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
                            v.getContext().startActivity(browserIntent);
                        }
                    }

                }
            });

            c.addView(v);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return v;
    }
}
