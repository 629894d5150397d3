package ua.calmenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.galravia.sdk.server.common.ServerRequestsLauncher;
import net.galravia.sdk.server.core.BaseRequestsLauncher;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.cashe.DbCasheHelper;
import ua.calmenia.events.GetUserDataEvent2;
import ua.calmenia.ui.show_new.ShowActivity;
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
    public static StubServer startServer() throws IOException {
        return startServer(StubServer.loadSeed(), 0);
    }

    /**
     * Starts a stub server seeded from the given seed on the given port (0: a free one), stopping
     * the one before and what the process kept from it (freshProcess).
     */
    public static synchronized StubServer startServer(JsonObject seed, int port) throws IOException {
        if (server != null) {
            server.stop();
        }
        freshProcess();
        server = new StubServer(seed).start(port);
        return server;
    }

    /**
     * Clears what the process keeps from an earlier test on this host, where a phone would start a
     * new process: the content cache's database helper, ButterKnife's click debounce (its
     * re-enabling post is dropped with the looper of the test that clicked last), the Galravia
     * SDK's request queue (whose answers would reach the next test's looper) and Glide (whose
     * unfinished loads, finished on a dropped looper, would hold later loads of the same picture).
     */
    public static void freshProcess() {
        try {
            clearStatics();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clearStatics() throws ReflectiveOperationException {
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
        if (Glide.isSetup()) {
            Field glide = Glide.class.getDeclaredField("glide");
            glide.setAccessible(true);
            glide.set(null, null);
            Field appImages = RequestManagerRetriever.class.getDeclaredField("applicationManager");
            appImages.setAccessible(true);
            appImages.set(RequestManagerRetriever.get(), null);
        }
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
            if (activity instanceof ShowActivity) {
                awaitShows(activity);
            }
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until ShowActivity lists the server's shows. It reads its cached shows while it fetches
     * them anew, and a fetch stored during that read is not seen (ObservableShowDb); the list then
     * lacks shows until it is pulled to refresh, which is done here as a user would.
     */
    private static void awaitShows(Activity hub) {
        int shows;
        try {
            shows = getJson("/app/shows").getAsJsonArray().size();
        } catch (IOException | RuntimeException e) {
            return;
        }
        RecyclerView list = hub.findViewById(R.id.next_show_rv);
        BooleanSupplier listed = () -> shows == 0 || list.getAdapter() != null && list.getAdapter().getItemCount() == shows - 1;
        if (!waitUntil(listed, 3000)) {
            pull(hub.findViewById(R.id.swipe_refresh));
            waitUntil(listed, 5000);
        }
    }

    /** Pulls the list down: the layout's own refresh listener runs, as after the gesture. */
    public static void pull(SwipeRefreshLayout swipe) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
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

    /** Taps the shown view with this text (or its nearest clickable parent) once it shows, then settles. */
    public static void clickText(View root, String text) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = findText(root, text)) != null, 10000);
        View view = found[0];
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + visibleTexts(root));
        }
        while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) {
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
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An HTTP request to the stub server; answers the status line's code and the body. */
    public static String[] http(String method, String path, String jsonBody) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (jsonBody != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
        }
        return new String[] {String.valueOf(code), new String(body.toByteArray(), StandardCharsets.UTF_8)};
    }

    /** The stub server's answer to a GET, parsed. */
    public static JsonElement getJson(String path) throws IOException {
        return new JsonParser().parse(http("GET", path, null)[1]);
    }

    /**
     * Logs a user in as LoginActivity does after an e-mail login: the token the server issues is
     * stored and GetUserDataEvent2 posted (ShowActivity then loads and keeps the user). Returns the token.
     */
    public static String logIn(String email, String password) throws IOException {
        String answer = http("POST", "/app/login", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")[1];
        String token = new JsonParser().parse(answer).getAsJsonObject().get("uuid").getAsString();
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), new Gson()).writeToken(token);
        EventBus.getDefault().post(new GetUserDataEvent2(token));
        settle();
        return token;
    }

    /** Lets time pass as on a phone: background work runs and the main looper's clock moves on too. */
    public static void elapse(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Like visibleTexts, but only of views inside the screen (not pages of a pager beside it). */
    public static List<String> onScreenTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectOnScreen(root, texts);
        return texts;
    }

    private static void collectOnScreen(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && !((TextView) view).getText().toString().trim().isEmpty()) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectOnScreen(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** In ShowActivity: taps the show with the name, then the tab with the title in its page. */
    public static void openTab(Activity showActivity, String show, String tab) {
        clickText(showActivity.getWindow().getDecorView(), show);
        clickText(showActivity.getWindow().getDecorView(), tab);
        elapse(500);
        frame(showActivity);
        elapse(1500);
    }

    /**
     * Draws the window once, as the phone's next frame would: a running scroll (a pager moving to
     * its new page) advances to where the elapsed time puts it. Robolectric itself draws no frames.
     */
    public static void frame(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
