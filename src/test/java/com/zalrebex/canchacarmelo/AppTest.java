package com.zalrebex.canchacarmelo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.menu.FavoritoActivity;

import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

import leagueserver.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the league server stand-in on R.string.url's port, fresh app state, waiting and following intents. */
public abstract class AppTest {

    protected static LeagueServer server;

    @Before
    public void freshApp() throws Exception {
        if (server == null) {
            try {
                server = LeagueServer.start(8089);
            } catch (UncheckedIOException alreadyRunning) {
                // another class loader of this JVM started it
            }
        }
        clearStatic(AppDataBase.class, "INSTANCE");
        clearStatic(Singleton.class, "instance");
        FavoritoActivity.itemDB = null;
        FavoritoActivity.id_institucion = null;
        SplashActivity.mFirebaseAnalytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Drops the requests still on their way, so no answer reaches the next test's app. */
    @After
    public void cancelRequests() {
        requestQueue().cancelAll(request -> true);
    }

    private static RequestQueue requestQueue() {
        return Singleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
    }

    /** Runs the main looper until no request is pending, chained ones included. */
    protected static void waitForRequests() throws Exception {
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        Set<?> requests = (Set<?>) current.get(requestQueue());
        waitFor("the requests", () -> {
            synchronized (requests) {
                return requests.isEmpty();
            }
        });
    }

    /** Runs the steps with the league server stopped and waits until the requests they started have failed. */
    protected static void withServerDown(Runnable steps) throws Exception {
        server.stop();
        try {
            steps.run();
            waitForRequests();
        } finally {
            server = LeagueServer.start(8089);
        }
    }

    private static void clearStatic(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (Volley answers on it), at most 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Idles the looper for a while, for paths where nothing should arrive. */
    protected static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next activity the app started, which must be of the given class, created as Android would. */
    protected static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(cls.getName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Binds row 0 (with a photo), waits for its photo, then binds row 1 (without one) into that view, as a list recycles rows. */
    protected static Drawable recycledPhoto(BaseAdapter adapter, int imageId) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, parent);
        ImageView photo = row.findViewById(imageId);
        waitFor("the photo", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Picasso batches its answers
            return photo.getDrawable() != null;
        });
        adapter.getView(1, row, parent);
        return photo.getDrawable();
    }

    /** Row 1 as DisciplinasActivity stores it for club 1 of tournament 1 (seed data). */
    protected static ItemDB storeFavourite() {
        ItemDB item = new ItemDB(1, "1", "http://localhost:8089/img/club1.png", "Atlético Carmelo", "1", "1", "tok", "1", "1",
                "Liga Carmelo 2026", "http://localhost:8089/img/torneo1.png", "1", "Liga Carmelo 2026",
                "http://localhost:8089/img/torneo1.png", false);
        AppDataBase.getAppDatabase(RuntimeEnvironment.getApplication()).userDao().insertEquipo(item);
        return item;
    }
}
