/*
 * Runs MyFirebaseMessagingService under Robolectric, feeds it two data messages and reads the
 * notifications through the NotificationManager shadow. After each message the test expects
 * exactly one notification, titled "Liga Carmelo", whose content intent starts SplashActivity with
 * the message's tag as the "mensaje" extra. The first message, tagged "N", must also carry
 * "id_disciplina" "1". The second, a results tag, must not.
 */
package com.zalrebex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zalrebex.canchacarmelo.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Every field is fixed except the tag, so the two notifications differ only in what the tag
     * controls.
     */
    private static RemoteMessage message(String tag) {
        Bundle data = new Bundle();
        data.putString("subtitle", "Fecha 3");
        data.putString("tag", tag);
        data.putString("color", "1");
        data.putString("title", "Liga Carmelo");
        data.putString("body", "Ya están los resultados");
        return new RemoteMessage(data);
    }

    /** The single notification shown, checked for its title, and the intent it opens. */
    private static Intent shownIntent() {
        // The notifications are read from Robolectric's shadow of the system NotificationManager
        // rather than from a real status bar.
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // The count must still be 1 after the second message, which shows that the new
        // notification replaced the old one instead of being added beside it.
        assertEquals(1, shown.size());
        assertEquals("Liga Carmelo", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent returns the Intent wrapped inside the notification's PendingIntent, so
        // its component and extras can be checked.
        Intent intent = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void pushShowsOneNotificationOpeningTheSplashWithItsMessage() {
        // setupService creates the service and calls its onCreate before any message arrives.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message("N"));
        Intent news = shownIntent();
        // The tag reaches the splash screen unchanged, as the "mensaje" extra.
        assertEquals("N", news.getStringExtra("mensaje"));
        assertEquals("1", news.getStringExtra("id_disciplina"));

        // A later message replaces the first one, and only "N" carries the discipline.
        service.onMessageReceived(message("R,1,x,2026-12-12"));
        Intent results = shownIntent();
        assertEquals("R,1,x,2026-12-12", results.getStringExtra("mensaje"));
        assertFalse(results.hasExtra("id_disciplina"));
    }
}
