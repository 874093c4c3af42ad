/*
 * Supplies the background pages of a ViewPager: each page only shows a Noticia's photo in
 * item_background. The paging methods work as in the news pager: the inflated view is the page
 * key, added in instantiateItem and removed in destroyItem. adapterType chooses a shadow
 * background (1), no background (2) or the layout default.
 */
package com.zalrebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.Noticia;

import java.util.List;

public class AdapterNoticiasFondo extends PagerAdapter {

    Context context;
    private List<Noticia> list;
    int adapterType=0;

    public AdapterNoticiasFondo(Context con, List<Noticia> list, int adapterType) {
        this.context = con;
        this.list = list;
        this.adapterType = adapterType;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // True only for the same view object, since instantiateItem returns the page view as its
        // key.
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
        View v = LayoutInflater.from(context).inflate(R.layout.item_background, null);
        // An exception from any step is printed, and the view is returned without having been
        // added to the container, because addView comes last.
        try {

            RelativeLayout relativeLayout = v.findViewById(R.id.relativeFondo);
            ImageView imageViewNoticia = v.findViewById(R.id.imgBackground);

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
            final Noticia item = list.get(position);

            // The photo is loaded at the image view's own size, with no resize or crop.
            Singleton.getInstance(context).getPicasso()
                    .load(item.getFoto())
                    .into(imageViewNoticia);

            c.addView(v);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return v;
    }
}
