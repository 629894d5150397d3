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

import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.galravia.sdk.server.common.ServerRequestsLauncher;
import net.galravia.sdk.server.core.BaseRequestsLauncher;

import org.robolectric.Robolectric;

import stubserver.StubServer;
import ua.calmenia.db.cashe.DbCasheHelper;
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

    /** Starts a stub server seeded from the given seed on the given port (0: a free one), stopping the one before. */
    public static synchronized StubServer startServer(JsonObject seed, int port) throws IOException {
        if (server != null) {
            server.stop();
        }
        server = new StubServer(seed).start(port);
        return server;
    }

    /**
     * Clears what the process keeps from an earlier test on this host, where a phone would start a
     * new process: the content cache's database helper, ButterKnife's click debounce (its
     * re-enabling post is dropped with the looper of the test that clicked last) and the Galravia
     * SDK's request queue (whose answers would reach the next test's looper).
     */
    public static void freshProcess() throws ReflectiveOperationException {
        Field launcher = ServerRequestsLauncher.class.getDeclaredField("sServerRequestsLauncherInstance");
        launcher.setAccessible(true);
        if (launcher.get(null) != null) {
            Field queue = BaseRequestsLauncher.class.getDeclaredField("mRequestQueue");
            queue.setAccessible(true);
            RequestQueue requests = (RequestQueue) queue.get(launcher.get(null));
            if (requests != null) {
                requests.cancelAll(request -> true);
                requests.stop();
            }
            launcher.set(null, null);
        }
        Field cache = DbCasheHelper.class.getDeclaredField("sInstance");
        cache.setAccessible(true);
        cache.set(null, null);
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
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

    /**
     * Signs a user in by e-mail on the server and hands the issued token to the app as
     * LoginActivity does: stored in SharedPreferencesHelper, then GetUserDataEvent2 posted (an
     * open ShowActivity loads and keeps the user). Returns the token.
     */
    public static String logIn(StubServer server, String email, String password) throws IOException {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        String token = http(server, "POST", "/app/login", body).getAsJsonObject().get("uuid").getAsString();
        new ua.calmenia.db.SharedPreferencesHelper(org.robolectric.RuntimeEnvironment.getApplication(),
                new com.google.gson.Gson()).writeToken(token);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ua.calmenia.events.GetUserDataEvent2(token));
        settle();
        return token;
    }

    /** Asks the stub server directly (not through the app); body null for a GET. */
    public static com.google.gson.JsonElement http(StubServer server, String method, String path,
            com.google.gson.JsonObject body) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.Reader in = new java.io.InputStreamReader(c.getResponseCode() < 400 ? c.getInputStream()
                : c.getErrorStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            return new com.google.gson.JsonParser().parse(in);
        }
    }

    /** Taps the shown view with this text (or its nearest clickable parent), then settles. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The first shown TextView under the view with exactly this text, or null. */
    public static TextView findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts shown under a view (e.g. a dialog's decor view), in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The texts of the TextViews the user can see, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts of the TextViews the user can see in one view (e.g. a fragment's), in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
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

    /**
     * A fresh default EventBus: activities of earlier tests are never destroyed under Robolectric,
     * so they would stay subscribed to the static bus and answer this test's events too.
     */
    public static void freshEventBus() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
