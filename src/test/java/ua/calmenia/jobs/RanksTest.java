/*
 * Opens a show's rating tabs after launching the app, logged in or not, and compares what is on
 * screen with the stub server's ranks and tournament table. open launches the app, logs in when
 * asked and switches to the tab. It keeps the returned token for server queries. tableTexts
 * scrolls the tab's outer scroll container to its top or bottom before reading the rows on screen.
 * tap presses a paging button and lets time pass and a frame draw so the new page is visible. A
 * new server before each test keeps points from earlier tests out.
 */
package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.calmenia.AppRunner;
import ua.calmenia.R;

/** A show's quiz-rank tab (programme 3) and tournament table tab (programme 1). */
@RunWith(RobolectricTestRunner.class)
public class RanksTest {

    /**
     * Set only by logged-in opens; the logged-out test never reads it.
     */
    private String token;

    @Before
    public void startServer() throws Exception {
        AppRunner.startServer();
    }

    // J11
    @Test
    public void myQuizRanks() throws Exception {
        Activity a = open(true, "Ранок разом", "МІЙ РЕЙТИНГ");
        // A row reads as rank, name and points, in that order.
        assertEquals(Arrays.asList("2", "Олена Коваль", "90"), AppRunner.onScreenTexts(a.findViewById(R.id.rating_rv)));
        // The server's record for the same user and programme must agree with the row; http
        // returns the response body at index 1.
        String ranks = AppRunner.http("GET", "/app/user/ranks?program=3&uuid=" + token, null)[1];
        assertTrue(ranks, ranks.contains("\"rank\":2") && ranks.contains("\"points\":90"));
    }

    // J11: logged out, the tab shows the programme's text instead of ranks
    @Test
    public void myQuizRanksLoggedOut() throws Exception {
        Activity a = open(false, "Ранок разом", "МІЙ РЕЙТИНГ");
        assertEquals("Проголосуйте, щоб потрапити до рейтингу", ((TextView) a.findViewById(R.id.rating_text)).getText().toString());
        assertTrue(AppRunner.onScreenTexts(a.findViewById(R.id.rating_rv)).isEmpty());
    }

    // J12
    @Test
    public void tournamentTablePages() throws Exception {
        Activity a = open(true, "Співоча сцена. Третій прямий ефір", "РЕЙТИНГ");
        assertEquals("Бали за голосування у «Співочій сцені»",
                ((TextView) a.findViewById(R.id.rating_table_points)).getText().toString());
        // At the top of the table, the first row is rank 1.
        List<String> page = tableTexts(a, false);
        assertEquals(Arrays.asList("1", "Марко Гнатюк", "510"), page.subList(0, 3));
        page = tableTexts(a, true);
        assertTrue(page.containsAll(Arrays.asList("10", "Назар Кравець", "95")));
        // The last three texts are the logged-in user's rank-3 row, here and again on the second
        // page.
        assertEquals(Arrays.asList("3", "Олена Коваль", "320"), page.subList(page.size() - 3, page.size()));

        tap(a, R.id.next_page);
        page = tableTexts(a, true);
        assertFalse(page.contains("Марко Гнатюк"));
        String second = AppRunner.http("GET", "/app/programs/1/tour-table?page=2", null)[1];
        // Every username on the server's page 2 must be on screen after next_page.
        for (JsonElement rank : new JsonParser().parse(second).getAsJsonObject().getAsJsonArray("ranks")) {
            assertTrue(page.contains(rank.getAsJsonObject().get("username").getAsString()));
        }
        assertEquals(Arrays.asList("3", "Олена Коваль", "320"), page.subList(page.size() - 3, page.size()));

        tap(a, R.id.first_page);
        // first_page brings back the page holding the top rank.
        assertTrue(tableTexts(a, false).contains("Марко Гнатюк"));
    }

    private Activity open(boolean login, String show, String tab) throws IOException {
        List<Activity> screens = AppRunner.launch(AppRunner.launcherIntent(), screen -> { });
        Activity activity = screens.get(screens.size() - 1);
        if (login) {
            token = AppRunner.logIn("olena@example.com", "olena-pass1");
        }
        AppRunner.openTab(activity, show, tab);
        return activity;
    }

    /** The table rows on screen once the user has scrolled the tab to its top or its bottom. */
    private static List<String> tableTexts(Activity a, boolean bottom) {
        View pager = a.findViewById(R.id.ratting_viewpager);
        // The pager's grandparent is the scroll container; scrolling to the child's height minus
        // its own reaches the bottom, e.g. 3000 − 1200 = 1800.
        ViewGroup scroll = (ViewGroup) pager.getParent().getParent();
        scroll.scrollTo(0, bottom ? scroll.getChildAt(0).getHeight() - scroll.getHeight() : 0);
        return AppRunner.onScreenTexts(pager);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // 500 ms, one drawn frame, then 1500 ms more give the new page time to load and be laid
        // out before the rows are read.
        AppRunner.elapse(500);
        AppRunner.frame(a);
        AppRunner.elapse(1500);
    }
}
