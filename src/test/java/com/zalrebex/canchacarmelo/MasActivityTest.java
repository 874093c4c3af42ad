/*
 * Follows the "Más" menu from FutbolActivity's feed_menu button and checks which screen each row
 * starts, then drives DocumentosActivity's list and MenuActivity's discipline rows. Started
 * intents are read back one at a time from the application's Robolectric shadow, so each click is
 * checked against exactly the intent it produced. A favourite row is stored first in every test,
 * as the screens read it.
 */
package com.zalrebex.canchacarmelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDAO;
import com.zalrebex.canchacarmelo.menu.DocumentosActivity;
import com.zalrebex.canchacarmelo.menu.FavoritoActivity;
import com.zalrebex.canchacarmelo.menu.MasActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The guillotine's "Más" menu and the screens it opens: documents and disciplines. */
@RunWith(RobolectricTestRunner.class)
public class MasActivityTest extends AppTest {

    /**
     * Removes the intent it returns from the shadow's queue, so each call must match exactly one
     * start.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Activity from, int row, Class<?> cls) {
        from.findViewById(row).performClick();
        // If the click started nothing, nextStarted gives null and the test fails with a
        // NullPointerException here.
        assertEquals(cls.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void moreMenuOpensDocumentsFavouriteAndDisciplines() {
        storeFavourite();
        FutbolActivity main = Robolectric.buildActivity(FutbolActivity.class).setup().get();
        main.findViewById(R.id.feed_menu).performClick();
        MasActivity mas = follow(MasActivity.class);
        assertOpens(mas, R.id.linearLayoutDocumentos, DocumentosActivity.class);
        assertOpens(mas, R.id.linearLayoutFavorito, FavoritoActivity.class);
        // The disciplines row leads to MenuActivity.
        assertOpens(mas, R.id.linearLayoutDisciplinas, MenuActivity.class);
    }

    @Test
    public void documentsListTheSectorsFilesAndOpenTheViewer() {
        storeFavourite();
        DocumentosActivity docs = Robolectric.buildActivity(DocumentosActivity.class).setup().get();
        ListView list = docs.findViewById(R.id.listViewSDocumentos);
        // Polls until the documents request has answered and the list has its adapter.
        waitFor("getDocumentos/1", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("Reglamento Liga Carmelo 2026",
                ((TextView) row.findViewById(R.id.textViewNombreDocumento)).getText().toString());
        row.performClick();
        Intent viewer = nextStarted();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The document's PDF URL is opened wrapped in the Google Docs viewer URL.
        assertEquals("https://docs.google.com/viewerng/viewer?url=https://www.example.org/liga-carmelo/reglamento-2026.pdf",
                viewer.getDataString());
    }

    @Test
    public void disciplineOneOpensFootballTheOthersAreComingSoon() {
        storeFavourite();
        ItemDAO dao = AppDataBase.getAppDatabase(RuntimeEnvironment.getApplication()).userDao();
        // The discipline is first set to "0", so reading "1" afterwards shows the tap wrote it.
        dao.updateDisciplinaById("0", 1);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.linearLayoutUno).performClick();
        assertEquals("1", dao.getEquipoFavorito().getId_disciplina());
        follow(FutbolActivity.class);

        menu.findViewById(R.id.linearLayoutTres).performClick();
        // Idles the looper so the dialog raised by the click is shown.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The third row opens a "Próximamente" dialog instead of starting a screen.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("Próximamente"));
    }
}
