/*
 * Checks that launching the app from the launcher intent against the stub server ends on
 * ShowActivity. It also checks that every show name the server returns from /app/shows appears
 * among that screen's visible texts. The server is started once for the class. Its URL serves both
 * the app and the test's own HTTP read, so both see the same data.
 */
package ua.calmenia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import ua.calmenia.ui.show_new.ShowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRunner.startServer();
    }

    @Test
    public void launcherOpensShowActivityWithTheServersShows() throws Exception {
        List<Activity> screens = AppRunner.launch(AppRunner.launcherIntent(), screen -> { });
        Activity last = screens.get(screens.size() - 1);
        assertTrue(last instanceof ShowActivity);

        List<String> texts = AppRunner.visibleTexts(last);
        JsonArray shows;
        try (InputStreamReader in = new InputStreamReader(new URL(server.url() + "/app/shows").openStream(),
                StandardCharsets.UTF_8)) {
            shows = new JsonParser().parse(in).getAsJsonArray();
        }
        // An empty list would let the loop below pass without checking anything, so at least one
        // show is required.
        assertFalse(shows.size() == 0);
        for (JsonElement show : shows) {
            String name = show.getAsJsonObject().get("name").getAsString();
            assertTrue(name + " in " + texts, texts.contains(name));
        }
    }
}
