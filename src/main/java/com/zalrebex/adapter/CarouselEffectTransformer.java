/*
 * Scales, shifts and raises each ViewPager page by how far its centre sits from the pager's
 * centre, so the centred page is largest and side pages shrink and slide inward like a carousel.
 */
package com.zalrebex.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * Animación o transforms para el carousel, Nota: Depende de l(Left) contenedor
 */
public class CarouselEffectTransformer implements ViewPager.PageTransformer {

    private int maxTranslateOffsetX;
    private ViewPager viewPager;

    public CarouselEffectTransformer(Context context) {
        maxTranslateOffsetX = dp2px(context, 180);
    }

    @Override
    public void transformPage(View page, float position) {
        if (viewPager == null) {
            // Caches the pager from the first page seen, so every page must have a ViewPager as
            // its parent.
            viewPager = (ViewPager) page.getParent();
        }//fin if

        int leftInScreen = page.getLeft() - viewPager.getScrollX();
        int centerXInViewPager = leftInScreen + page.getMeasuredWidth() / 2;
        int offsetX = centerXInViewPager - viewPager.getMeasuredWidth() / 2;
        // Example: pager 1000px wide, page centre 500px right of it, so offsetRate = 500 * 0.38 /
        // 1000 = 0.19, scale 0.81 and a leftward shift of 0.19 of maxTranslateOffsetX.
        float offsetRate = (float) offsetX * 0.38f / viewPager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);
        if (scaleFactor > 0) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setTranslationX(-maxTranslateOffsetX * offsetRate);
        }//fin if

        ViewCompat.setElevation(page, scaleFactor);
    }//fin transformPage


    /**
     * Convierte un valor en dp a pixeles
     */
    private int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest, so 180dp at density 2.0 gives 360px.
        return (int) (dp * scale + 0.5f);
    }

}
