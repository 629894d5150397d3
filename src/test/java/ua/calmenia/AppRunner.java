package ua.calmenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;

import stubserver.StubServer;
import ua.calmenia.ui.splash.SplashActivity;

/**
 * Runs the app as a phone would under Robolectric: the stub server, then SplashActivity from the
 * launcher intent, following each activity that is started.
 */
public final class AppRunner {

    private static StubServer server;

    private AppRunner() {
    }

    /** Starts a stub server with a fresh state from the seed and points the app's settings at it. */
    public static synchronized StubServer startServer() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = new StubServer(StubServer.loadSeed()).start(0);
        return server;
    }

    /** Starts a stub server seeded with the given data (e.g. the seed with a poll moved in time). */
    public static synchronized StubServer startServer(com.google.gson.JsonObject seed) throws IOException {
        if (server != null) {
            server.stop();
        }
        server = new StubServer(seed).start(0);
        return server;
    }

    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Launches SplashActivity with the intent and follows the activities started, in order; each
     * screen is handed to onScreen once it has settled.
     */
    public static List<Activity> launch(Intent intent, Consumer<Activity> onScreen) {
        List<Activity> screens = new ArrayList<>();
        Activity current = Robolectric.buildActivity(SplashActivity.class, intent).setup().visible().get();
        while (true) {
            screens.add(current);
            onScreen.accept(current);
            Activity from = current;
            Intent[] next = new Intent[1];
            waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 3000);
            if (next[0] == null) {
                return screens;
            }
            current = open(next[0]);
        }
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets background work (network, timers) finish and runs what it posts to the main thread. */
    public static void settle() {
        waitUntil(() -> false, 1500);
    }

    /** Idles the main looper until the condition holds or the time is up; true if it held. */
    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The texts of the TextViews the user can see, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 720;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
