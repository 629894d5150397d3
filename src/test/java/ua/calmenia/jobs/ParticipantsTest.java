/*
 * Drives the app under Robolectric through one show's participants section against a stub server,
 * and compares what the screens show with the JSON that server returns. The server starts once per
 * class and the app process is reset before every test. Tests that need other data restart the
 * server on an edited seed. They restore the default server in a finally block so later tests see
 * the standard data. ShowPages opens tabs, taps rows and reads texts. AppRunner fetches JSON and
 * runs queued work after clicks.
 */
package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URL;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;
import ua.calmenia.AppRunner;
import ua.calmenia.R;
import ua.calmenia.ui.content.participants.detailinformation.DetailParticipantActivity;
import ua.calmenia.ui.content.participants.moreinformation.MoreInformationParticipantActivity;
import ua.calmenia.ui.content.participants.video.DetailParticipantVideoActivity;
import ua.calmenia.ui.content.participants.video.DetailParticipantVideoViewPagerActivity;
import ua.calmenia.ui.content.participants.video.VideoDescriptionFragment;

@RunWith(RobolectricTestRunner.class)
public class ParticipantsTest {

    /**
     * The show title is matched as exact text by openShowTab, so it must equal the seed's show
     * name.
     */
    private static final String SHOW = "Співоча сцена. Третій прямий ефір";

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once for the class and keeps its data between tests, so a test
        // that reseeds it has to put the default one back.
        AppRunner.startServer();
    }

    @Before
    public void freshInstall() throws Exception {
        // A fresh process before each test stops screens or cached lists from an earlier test
        // leaking into this one.
        AppRunner.freshProcess();
    }

    // J4
    @Test
    public void browsesParticipantsTheirPostsVideosAndMoreInformation() throws Exception {
        Activity hub = ShowPages.openShowTab(SHOW, "Учасники");
        RecyclerView grid = hub.findViewById(R.id.participants_gv);
        // Every participant the server returns with all=true must be in the grid, so a grid
        // holding only a first page would fail here.
        for (JsonElement p : AppRunner.getJson("/app/programs/1/participants?all=true")
                .getAsJsonObject().getAsJsonArray("membersList")) {
            assertNotNull(ShowPages.findText(grid, p.getAsJsonObject().get("name").getAsString()));
        }

        // Tapping the row starts the detail screen, and next(hub) returns the activity the hub
        // started.
        ShowPages.tapRow(grid, "Марта Гай", R.id.layout_participant_item);
        Activity member = ShowPages.next(hub);
        assertTrue(member instanceof DetailParticipantActivity);
        RecyclerView posts = member.findViewById(R.id.participants_detail_rv);
        String shown = ShowPages.texts(posts);
        // The header row comes first in the joined texts, as name, city and age separated by " |
        // ", before any post title.
        assertTrue(shown, shown.startsWith("Марта Гай | Львів, 24 роки | "));
        // Participant 11 is the one tapped; date=0 with older=true asks for the newest page of its
        // posts, and every post on it must be listed.
        JsonArray news = AppRunner.getJson("/app/participants/11/news?date=0&older=true")
                .getAsJsonObject().getAsJsonArray("memberNewsList");
        for (JsonElement post : news) {
            assertTrue(shown, shown.contains(post.getAsJsonObject().get("name").getAsString()));
        }

        // Post rows reuse the grid's item layout id; tapping one opens the video pager at that
        // post.
        ShowPages.tapRow(posts, "Марта: репетиція", R.id.layout_participant_item);
        FragmentActivity video = (FragmentActivity) ShowPages.next(member);
        assertTrue(video instanceof DetailParticipantVideoViewPagerActivity);
        // The current pager page is found by its fragment class, and its web view holds the post
        // title and description as HTML.
        View page = ShowPages.currentPage(video, VideoDescriptionFragment.class).getView();
        String html = ShowPages.webText(page);
        assertTrue(html, html.contains("Марта: репетиція") && html.contains("Три години з вокальним тренером"));
        View player = page.findViewById(R.id.content);
        assertTrue(player.isShown());
        // Clearing the log first means a matching "Video Play" entry can only come from this
        // click, not from opening the screens.
        ShadowLog.clear();
        player.performClick();
        // Settling runs the click's queued work so the analytics log entry exists before it is
        // read.
        AppRunner.settle();
        assertTrue("the play hook logs the post", ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("Video Play") && log.msg.contains("Марта: репетиція")));

        // The more-information link is on the detail screen, so it is clicked on member, not on
        // the video screen.
        member.findViewById(R.id.text_participant_more_information).performClick();
        Activity more = ShowPages.next(member);
        assertTrue(more instanceof MoreInformationParticipantActivity);
        assertEquals("Марта Гай", ((TextView) more.findViewById(R.id.text_participant)).getText().toString());
        html = ShowPages.webText(more.findViewById(R.id.more_information_webView));
        assertTrue(html, html.contains("Джазова вокалістка, співає з дитинства."));
    }

    // J4: a participant's posts come a page of 20 at a time; scrolling to the end loads the older ones
    @Test
    public void scrollingToTheEndOfThePostsLoadsTheOlderPages() throws Exception {
        // The seed's second participant news item is the template; 25 copies with new ids and
        // names give more posts than the first page of 20 can hold.
        JsonObject seed = StubServer.loadSeed();
        for (int i = 1; i <= 25; i++) {
            JsonObject item = seed.getAsJsonArray("participantNews").get(1).getAsJsonObject().deepCopy();
            item.addProperty("id", 9500 + i);
            // Copy i is 6000 + 60·i minutes old, so copy 1 is 6060 and copy 25 is 7500 minutes
            // old: copy 25 is the oldest and falls on a later page.
            item.addProperty("minutesAgo", 6000 + 60 * i);
            item.addProperty("name", "Архів Марти " + i);
            seed.getAsJsonArray("participantNews").add(item);
        }
        // Restarts the server on the edited seed; the finally block below restores the default
        // server whatever the assertions do.
        AppRunner.startServer(seed, 0);
        try {
            Activity hub = ShowPages.openShowTab(SHOW, "Учасники");
            ShowPages.tapRow(hub.findViewById(R.id.participants_gv), "Марта Гай", R.id.layout_participant_item);
            Activity member = ShowPages.next(hub);
            RecyclerView posts = member.findViewById(R.id.participants_detail_rv);
            // 22 is 1 header row, 20 posts of the first page and 1 loading row at the end.
            assertEquals("header, 20 posts and the loader", 22, posts.getAdapter().getItemCount());

            // Each long scroll hits the end of the list and each settle lets the next page arrive,
            // so five rounds leave no page unloaded.
            for (int i = 0; i < 5; i++) {
                posts.scrollBy(0, 100000);
                AppRunner.settle();
            }
            // The expected count is rebuilt from the server: the newest page, then the page older
            // than that page's last publishedDate.
            JsonArray first = AppRunner.getJson("/app/participants/11/news?date=0&older=true")
                    .getAsJsonObject().getAsJsonArray("memberNewsList");
            String oldest = first.get(first.size() - 1).getAsJsonObject().get("publishedDate").getAsString();
            JsonArray older = AppRunner.getJson("/app/participants/11/news?date=" + oldest + "&older=true")
                    .getAsJsonObject().getAsJsonArray("memberNewsList");
            // Once no older posts remain, the loading row is gone, leaving the header plus both
            // pages.
            assertEquals("header and all posts, no loader", 1 + first.size() + older.size(),
                    posts.getAdapter().getItemCount());
            assertTrue(ShowPages.texts(posts), ShowPages.texts(posts).contains("Архів Марти 25"));
        } finally {
            AppRunner.startServer();
        }
    }

    @Test
    public void pullingTheGridShowsAParticipantAddedSince() throws Exception {
        Activity hub = ShowPages.openShowTab(SHOW, "Учасники");
        RecyclerView grid = hub.findViewById(R.id.participants_gv);
        // The grid's texts are the failure message, so a failing lookup shows what the grid held.
        assertNotNull(ShowPages.texts(grid), ShowPages.findText(grid, "Марта Гай"));

        JsonObject seed = StubServer.loadSeed();
        // The new participant copies the first seed participant, with a fresh id and name, and is
        // put at the head of the list.
        JsonObject added = seed.getAsJsonArray("participants").get(0).getAsJsonObject().deepCopy();
        added.addProperty("id", 15);
        added.addProperty("name", "Віра Нова");
        JsonArray participants = new JsonArray();
        participants.add(added);
        participants.addAll(seed.getAsJsonArray("participants"));
        seed.add("participants", participants);
        // The server restarts on the port named by the app's API URL, so the running app reaches
        // the new data without being relaunched.
        AppRunner.startServer(seed, new URL(System.getProperty("calmenia.api.url")).getPort());
        try {
            // Pulling the SwipeRefreshLayout that wraps the grid makes the grid load again from
            // the server.
            AppRunner.pull((SwipeRefreshLayout) grid.getParent());
            assertNotNull(ShowPages.texts(grid), ShowPages.findText(grid, "Віра Нова"));
        } finally {
            AppRunner.startServer();
        }
    }

    // J4: the `member`, `mdetails` and `mvideo` links of a push
    @Test
    public void participantLinksOfAPushOpenTheirPages() throws Exception {
        // The launch brings up the app's first screen; each push link is then opened on top of it.
        AppRunner.launch(AppRunner.launcherIntent(), screen -> { });

        // The link's first path segment picks the screen: member opens the participant detail
        // screen.
        Activity member = AppRunner.open(ShowPages.pushLink("https://broadcaster.example/member/1/101/12"));
        assertTrue(member instanceof DetailParticipantActivity);
        String shown = ShowPages.texts(member.findViewById(R.id.participants_detail_rv));
        assertTrue(shown, shown.startsWith("Остап Дрозд | Київ, 29 років | "));

        // An mdetails link opens the more-information screen directly, with the participant's name
        // and HTML text.
        Activity more = AppRunner.open(ShowPages.pushLink("https://broadcaster.example/mdetails/1/12"));
        assertTrue(more instanceof MoreInformationParticipantActivity);
        assertEquals("Остап Дрозд", ((TextView) more.findViewById(R.id.text_participant)).getText().toString());
        String html = ShowPages.webText(more.findViewById(R.id.more_information_webView));
        assertTrue(html, html.contains("Рок-вокаліст гурту «Перон»."));

        // An mvideo link opens the single-video screen, not the pager used when coming from the
        // list.
        Activity video = AppRunner.open(ShowPages.pushLink("https://broadcaster.example/mvideo/1/5201"));
        assertTrue(video instanceof DetailParticipantVideoActivity);
        html = ShowPages.webText(video.findViewById(R.id.videoDescription));
        assertTrue(html, html.contains("Остап і гітара") && html.contains("Остап заспівав за лаштунками."));
    }
}
