/*
 * Opens FutbolActivity on the news of the stored tournament and checks where each cover in the
 * news pager leads: an article, a video or an external link, and then follows an article's photo
 * button. openNews waits for the pager's AdapterNoticias with its three items, and tapCover finds
 * a cover by the position stored in its view tag, since a ViewPager's child order need not follow
 * adapter positions.
 */
package com.zalrebex.canchacarmelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalrebex.adapter.AdapterNoticias;
import com.zalrebex.canchacarmelo.inicio.DetalleNoticiaActivity;
import com.zalrebex.canchacarmelo.inicio.FotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticiasTest extends AppTest {

    /** FutbolActivity opens on the news of the stored tournament; returns its cover pager once loaded. */
    private ViewPager openNews() {
        storeFavourite();
        FutbolActivity main = Robolectric.buildActivity(FutbolActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPagerNoticias);
        waitFor("getNoticias/1", () -> pager.getAdapter() != null);
        assertTrue(pager.getAdapter() instanceof AdapterNoticias);
        assertEquals(3, pager.getAdapter().getCount());
        return pager;
    }

    /** Taps the cover of the news at the given position. */
    private static void tapCover(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View cover = pager.getChildAt(i).findViewById(R.id.relativeLayout);
            // Boxing the position lets equals compare it with the tag object; a missing tag or one
            // of another type simply does not match.
            if (Integer.valueOf(position).equals(cover.getTag())) {
                cover.performClick();
                return;
            }
        }
        // Reached only when no child of the pager carries this position in its tag.
        throw new AssertionError("no cover for news " + position);
    }

    @Test
    public void newsTapOpensArticleVideoOrLink() {
        ViewPager pager = openNews();

        tapCover(pager, 0);
        // The cover at position 0 is an article: the article layout shows and the video layout is
        // hidden.
        DetalleNoticiaActivity article = follow(DetalleNoticiaActivity.class);
        assertEquals(View.VISIBLE, article.findViewById(R.id.coordinatorLayoutNoticia).getVisibility());
        assertEquals(View.GONE, article.findViewById(R.id.linearLayoutVideo).getVisibility());
        assertEquals("Arranca la Liga Carmelo 2026", ((TextView) article.findViewById(R.id.textViewtitle)).getText().toString());
        assertEquals("Cuatro clubes y dos categorías abren la temporada en el Estadio Municipal.",
                ((TextView) article.findViewById(R.id.textViewdetalleNoticia)).getText().toString());

        tapCover(pager, 1);
        DetalleNoticiaActivity video = follow(DetalleNoticiaActivity.class);
        // The cover at position 1 opens the same screen with the video layout in place of the
        // article.
        assertEquals(View.GONE, video.findViewById(R.id.coordinatorLayoutNoticia).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.linearLayoutVideo).getVisibility());

        tapCover(pager, 2);
        // The cover at position 2 starts a view intent for its external link rather than an in-app
        // screen.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/liga-carmelo/inscripciones", browser.getDataString());
    }

    @Test
    public void articleFabOpensPhotoAndCloseFinishesIt() {
        tapCover(openNews(), 0);
        DetalleNoticiaActivity article = follow(DetalleNoticiaActivity.class);

        article.findViewById(R.id.fab).performClick();
        FotoActivity foto = follow(FotoActivity.class);
        // The article's photo URL is handed over as a string in the "imagebitmap" extra.
        assertEquals("http://localhost:8089/img/noticia1.png", foto.getIntent().getStringExtra("imagebitmap"));

        foto.findViewById(R.id.btnClose).performClick();
        // The close button finishes the photo screen.
        assertTrue(foto.isFinishing());
    }
}
