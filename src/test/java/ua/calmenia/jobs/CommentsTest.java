/*
 * Drives a show's comments tab against a stub server started before each test, and compares what
 * the list shows with what the server's topic holds. Each test opens the tab through openComments,
 * logging in first when an email is given. It then acts by typing and sending, by posting to the
 * server directly, or by tapping. Results are read back with comments, the texts laid out in the
 * list, and topic, the topic's comments fetched over HTTP. AppRunner.elapse lets timers and
 * requests finish before the screen is read.
 */
package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ua.calmenia.AppRunner;
import ua.calmenia.R;
import ua.calmenia.ui.login.LoginActivity;

/** A show's comments tab (show 101 of programme 1, topic show-101). */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Before
    public void startServer() throws Exception {
        // The returned server is not kept; every request in these tests goes through
        // AppRunner.http.
        AppRunner.startServer();
    }

    // J10
    @Test
    public void readPostAndLoadNewComments() throws Exception {
        Activity a = openComments("olena@example.com", "olena-pass1");
        assertTrue(comments(a).contains("Голосую за Марту"));

        send(a, "Привіт усім");
        assertTrue(comments(a).containsAll(Arrays.asList("Олена Коваль", "Привіт усім")));
        assertTrue(topic().contains("\"text\":\"Привіт усім\",\"username\":\"Олена Коваль\""));

        // Another viewer writes: the periodic check shows the notice, and a tap on it loads the comment.
        AppRunner.elapse(1100);
        // Posted straight to the server, not through the app, so the open screen can learn of it
        // only through its own periodic check.
        AppRunner.http("POST", "/comments/comments",
                "{\"uuid\":\"8b21c6e4-3f0d-4a7b-b2e9-5d6a7c8e9f02\",\"topicId\":\"show-101\",\"comment\":\"Я теж дивлюся\"}");
        View notice = a.findViewById(R.id.toast_root);
        // The lambda reads the notice view captured above; waitUntil gives it up to 15000 ms to
        // turn visible.
        assertTrue(AppRunner.waitUntil(() -> notice.getVisibility() == View.VISIBLE, 15000));
        notice.performClick();
        AppRunner.elapse(1500);
        assertTrue(comments(a).containsAll(Arrays.asList("Андрій Мельник", "Я теж дивлюся")));
        // The check wants INVISIBLE exactly, so hiding the notice with GONE would fail it.
        assertEquals(View.INVISIBLE, notice.getVisibility());
    }

    // J10: the server refuses a banned viewer's comment and the app tells them
    @Test
    public void bannedViewerIsTold() throws Exception {
        // Sent before openComments, so the acceptance is already on the server when the app starts
        // and logs in.
        AppRunner.http("POST", "/app/terms/accept", "{\"uuid\":\"e9a1b3c5-6d7f-4a8b-9c0d-1e2f3a4b5c04\",\"program\":1}");
        Activity a = openComments("spam@example.com", "spam-pass4");
        send(a, "Купуйте у нас");
        assertEquals(a.getString(R.string.user_banned_message), ShadowToast.getTextOfLatestToast());
        // Both the list and the server's topic are checked, so the refused text must be neither
        // shown on screen nor stored.
        assertFalse(comments(a).contains("Купуйте у нас"));
        assertFalse(topic().contains("Купуйте у нас"));
    }

    // J10: comments can be read without a login; sending one opens the login screen instead
    @Test
    public void sendingLoggedOutOpensLogin() throws Exception {
        // A null email makes openComments skip AppRunner.logIn.
        Activity a = openComments(null, null);
        assertTrue(comments(a).contains("Голосую за Марту"));
        send(a, "Анонімно");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The topic check proves the tap on send posted nothing while the login screen opened.
        assertFalse(topic().contains("Анонімно"));
    }

    // J10: a full page of comments offers the earlier ones; a tap on that row loads them in front
    @Test
    public void earlierComments() throws Exception {
        // Twenty comments are posted before the app opens, on top of the seeded ones, so the first
        // page the tab loads is full and its top row becomes the previous-comments row.
        for (int i = 1; i <= 20; i++) {
            AppRunner.http("POST", "/comments/comments",
                    "{\"uuid\":\"8b21c6e4-3f0d-4a7b-b2e9-5d6a7c8e9f02\",\"topicId\":\"show-101\",\"comment\":\"Коментар " + i + "\"}");
        }
        Activity a = openComments(null, null);
        RecyclerView list = a.findViewById(R.id.comment_rv);
        // Scrolls to the top and waits 500 ms, so the top rows are laid out before onScreenTexts
        // reads them.
        list.scrollToPosition(0);
        AppRunner.elapse(500);
        // The first text is the previous-comments row; the second is the author name of the first
        // comment on the loaded page.
        assertEquals(Arrays.asList(a.getString(R.string.previous_comments), "Андрій Мельник"), comments(a).subList(0, 2));

        AppRunner.clickText(list, a.getString(R.string.previous_comments));
        AppRunner.elapse(1500);
        list.scrollToPosition(0);
        AppRunner.elapse(500);
        // Entries 0 and 2 are compared, an author name and then an earlier text, showing that the
        // earlier page now sits in front and the previous-comments row is gone from the top.
        assertEquals(Arrays.asList("Андрій Мельник", "Марта сьогодні неймовірна!"), Arrays.asList(comments(a).get(0), comments(a).get(2)));
    }

    /**
     * Takes the last activity of the launch as the screen, logs in when an email is given, and
     * then opens the discussion tab of the named show on that same activity.
     */
    private static Activity openComments(String email, String password) throws IOException {
        List<Activity> screens = AppRunner.launch(AppRunner.launcherIntent(), screen -> { });
        Activity activity = screens.get(screens.size() - 1);
        if (email != null) {
            AppRunner.logIn(email, password);
        }
        AppRunner.openTab(activity, "Співоча сцена. Третій прямий ефір", "ОБГОВОРЕННЯ");
        return activity;
    }

    private static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.comment)).setText(text);
        a.findViewById(R.id.send_comment_view).performClick();
        // 1500 ms lets the send request and the list refresh finish before callers read the screen
        // or the topic.
        AppRunner.elapse(1500);
    }

    private static List<String> comments(Activity a) {
        return AppRunner.onScreenTexts(a.findViewById(R.id.comment_rv));
    }

    private static String topic() throws IOException {
        // Asks for comments before date 0 in the prev direction and returns entry 1 of
        // AppRunner.http's result, which the tests search as the topic's JSON text.
        return AppRunner.http("GET", "/comments/topics/show-101/comments?date=0&direction=prev", null)[1];
    }
}
