/*
 * Feeds push payloads straight into the app's Firebase messaging service. Each test then checks
 * the notification it posts, the sticky event it leaves and the screen its content intent opens.
 * message builds the data map with a fixed programme, title and body and an optional link. receive
 * creates the service the way the system would, delivers the message and reads the notification by
 * the service's fixed id. Every push is posted under that one id, so each receive reads the latest
 * push.
 */
package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ua.calmenia.AppRunner;
import ua.calmenia.R;
import ua.calmenia.api.service.SimpleFirechatMessagingService;
import ua.calmenia.events.NewPushEvent;
import ua.calmenia.ui.show_new.ShowActivity;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    // B1
    @Test
    public void aPollPushShowsANotificationThatOpensTheShowsVoting() {
        // Announcement 101, poll 1003 of type judge and no link make this a poll push.
        Notification push = receive(message("101", "1003", "judge", null));
        assertEquals("Співоча сцена", push.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Голосуйте!", push.extras.getString(Notification.EXTRA_TEXT));
        // The poll screens read the push when they register.
        NewPushEvent event = EventBus.getDefault().getStickyEvent(NewPushEvent.class);
        assertEquals(101, event.getShow().getId());
        assertEquals(1003, event.getPollId());

        // The content intent holds a stack of intents, and the last one is the screen on top: the
        // show.
        Intent[] stack = shadowOf(push.contentIntent).getSavedIntents();
        Activity show = AppRunner.open(stack[stack.length - 1]);
        AppRunner.settle();
        assertTrue(show instanceof ShowActivity);
        // Pager index 1 is the voting page that the poll push selects.
        assertEquals(1, ((ViewPager) show.findViewById(R.id.viewpager)).getCurrentItem());
        List<String> texts = AppRunner.visibleTexts(show);
        assertTrue(texts.toString(), texts.contains("Чи пройде Марта Гай далі?"));
    }

    // B1
    @Test
    public void aLinkPushOpensTheLinkedShow() {
        // Zero ids, an empty type and a link parameter make this a plain link push pointing at
        // show 102's content.
        Notification push = receive(message("0", "0", "", "https://broadcaster.example/push?link=https://broadcaster.example/content/1/102"));
        Intent link = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals(ShowActivity.ACTION_CONTENT, link.getAction());
        // The saved intent names only an action and data, so it is resolved to its activity class
        // before it can be opened.
        link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity show = AppRunner.open(link);
        AppRunner.settle();
        // Show 102's page: it has no poll running (show 101 has one).
        List<String> texts = AppRunner.visibleTexts(show);
        assertTrue(texts.toString(), texts.contains("Зараз немає активного голосування"));
        // The absence of show 101's poll question shows that the other show was opened.
        assertFalse(texts.toString(), texts.contains("Чи пройде Марта Гай далі?"));
    }

    @Test
    public void aPushWithoutANameOrLinkingTheHomePageIsShown() {
        Map<String, String> untitled = message("101", "1003", "judge", null);
        // Without a name, the body still becomes the notification text.
        untitled.remove("name");
        assertEquals("Голосуйте!", receive(untitled).extras.getString(Notification.EXTRA_TEXT));

        // A link to the site root falls back to the main screen's action instead of a content
        // page.
        Notification home = receive(message("0", "0", "", "https://broadcaster.example/push?link=https://broadcaster.example/"));
        assertEquals(ShowActivity.ACTION_MAIN, shadowOf(home.contentIntent).getSavedIntent().getAction());
    }

    private static Map<String, String> message(String announcementId, String id, String type, String link) {
        Map<String, String> data = new HashMap<>();
        data.put("program", "1");
        data.put("announcement_id", announcementId);
        data.put("id", id);
        data.put("type", type);
        data.put("name", "Співоча сцена");
        data.put("body", "Голосуйте!");
        // A null link leaves the key out of the map entirely rather than setting it to an empty
        // value.
        if (link != null) {
            data.put("link", link);
        }
        return data;
    }

    /** Delivers a push as Firebase does and returns the notification it shows. */
    private Notification receive(Map<String, String> data) {
        // create() runs the service's onCreate before the message is delivered, as the system
        // would.
        SimpleFirechatMessagingService service = Robolectric.buildService(SimpleFirechatMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("calmenia").setData(data).build());
        // Reading by the fixed id means a push that posted nothing fails the assertNotNull below.
        Notification push = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(SimpleFirechatMessagingService.CUSTOM_NOTIFICATION_ID);
        assertNotNull(push);
        return push;
    }
}
