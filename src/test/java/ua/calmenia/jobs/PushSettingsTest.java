/*
 * Tests push subscriptions: subscribing a show through the bell dialog, then turning its programme
 * off in notification settings. Both steps are checked in the Firebase topic set and in the stored
 * per-programme state. setUp gives each test a fresh stub server and event bus. find reads the
 * server's JSON lists directly to learn the current show's programme and the programme's name. row
 * finds a settings list row by the text one of its views shows. AccountTest supplies the
 * preference reader, the drawer tap and the started-activity lookup.
 */
package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import ua.calmenia.AppRunner;
import ua.calmenia.R;
import ua.calmenia.ui.settings_notification.SettingNotificationActivity;
import ua.calmenia.ui.show_new.TopicsSubscribeDialog;

/** Push notifications per programme: the bell's topics dialog and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsTest {

    /**
     * The current test's server; find builds its request URLs from url().
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        // A fresh event bus keeps events posted during earlier tests from reaching this test's
        // screens.
        AppRunner.freshEventBus();
    }

    // J24
    @Test
    public void theBellSubscribesAShowAndTheSettingsTurnItsProgrammeOff() throws Exception {
        List<Activity> screens = AppRunner.launch(AppRunner.launcherIntent(), screen -> { });
        // The launch ends on the show page, which is the last screen in the list.
        Activity show = screens.get(screens.size() - 1);
        // The current show is matched by the title the screen displays, and its record gives the
        // programme id.
        JsonObject current = find("/app/shows", "name", ((TextView) show.findViewById(R.id.title_tv)).getText().toString());
        int program = current.get("program").getAsInt();
        String programName = find("/app/programs", "id", String.valueOf(program)).get("name").getAsString();
        // Each topic is a resource prefix followed by a numeric id: one for the programme, one for
        // the show itself.
        String programTopic = show.getString(R.string.topics_program) + program;
        String showTopic = show.getString(R.string.topics_announcemenm) + current.get("id").getAsInt();

        show.findViewById(R.id.remind_tv).performClick();
        AppRunner.settle();
        // The dialog is looked up under its class name, which is the tag it is shown with.
        Fragment dialog = ((FragmentActivity) show).getSupportFragmentManager()
                .findFragmentByTag(TopicsSubscribeDialog.class.getName());
        assertEquals(show.getString(R.string.with_to_get_push) + " \"" + programName + "\"?",
                ((TextView) dialog.getView().findViewById(R.id.tv_asking)).getText().toString());
        dialog.getView().findViewById(R.id.yes).performClick();
        AppRunner.settle();
        Set<String> topics = FirebaseMessaging.getInstance().getSubscribedTopics();
        assertTrue(topics.toString(), topics.contains(programTopic) && topics.contains(showTopic));
        assertEquals(show.getString(R.string.push_on), ShadowToast.getTextOfLatestToast());
        // The stored state for the programme is 3 after subscribing through the bell, and 1 after
        // the settings turn it off.
        assertEquals(3, AccountTest.prefs().isFarebaseSubscribe(program));

        AccountTest.tapDrawerItem(show, show.getString(R.string.notification_settings));
        Activity settings = AppRunner.open(AccountTest.nextStarted(SettingNotificationActivity.class));
        RecyclerView list = settings.findViewById(R.id.notification_setting_rv);
        // Tapping the programme row opens its options in the same list; the off option is then
        // found there by its title.
        row(list, R.id.list_item_name, programName).performClick();
        AppRunner.settle();
        row(list, R.id.list_item_title, settings.getString(R.string.push_settings_off)).findViewById(R.id.list_item_title)
                .performClick();
        AppRunner.settle();

        // Only the programme topic is checked as removed; the show topic is not asserted.
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains(programTopic));
        assertEquals(1, AccountTest.prefs().isFarebaseSubscribe(program));
    }

    /** The list row whose view with the id shows the text. */
    private static View row(RecyclerView list, int id, String text) {
        // Only rows currently laid out as children are searched, so a row scrolled out of view
        // counts as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View label = list.getChildAt(i).findViewById(id);
            if (label instanceof TextView && text.equals(((TextView) label).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // The failure names the text that was not found.
        throw new AssertionError(text + " not in the list");
    }

    /** The item of a server list whose key has the value. */
    private JsonObject find(String path, String key, String value) throws Exception {
        // The body is read as UTF-8 and closed by try-with-resources; it must be a JSON array, and
        // an item lacking the key fails in get(key).getAsString().
        try (InputStreamReader in = new InputStreamReader(new URL(server.url() + path).openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement item : new JsonParser().parse(in).getAsJsonArray()) {
                // Values are compared as strings, which is why numeric ids are passed through
                // String.valueOf.
                if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                    return item.getAsJsonObject();
                }
            }
        }
        throw new AssertionError(value + " not in " + path);
    }
}
