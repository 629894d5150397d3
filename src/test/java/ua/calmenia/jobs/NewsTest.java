/*
 * Tests a show's news tab: the list's order against the server, paging through details, an empty
 * pull-to-refresh, a push link to one news item, and loading older pages at the end of the list.
 * One stub server serves the whole class, while freshProcess runs before every test. Tests that
 * need other data build a changed seed, start a server on it and restart the default one in
 * finally, so the tests after them see the stock seed again. ShowPages carries the navigation and
 * text reading shared by these tests.
 */
package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import ua.calmenia.AppRunner;
import ua.calmenia.R;
import ua.calmenia.ui.detailnews.DetailNewsActivity;
import ua.calmenia.ui.detailnews.DetailNewsFragment;
import ua.calmenia.ui.detailnews.DetailNewsViewPagerActivity;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * The show whose news tab each test opens; its news are requested as programme 1.
     */
    private static final String SHOW = "Співоча сцена. Третій прямий ефір";

    /**
     * Started once for the class; any test that replaces the server has to start the default one
     * again when it ends.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @Before
    public void freshInstall() throws Exception {
        AppRunner.freshProcess();
    }

    // J3
    @Test
    public void readsTheNewsOfAShowAndPagesThroughTheirDetails() throws Exception {
        Activity hub = ShowPages.openShowTab(SHOW, "Новини");
        RecyclerView list = hub.findViewById(R.id.news_rv);
        String shown = ShowPages.texts(list);
        // date=0 with older=true is the same request as the list's first page, giving the order
        // the screen should follow.
        JsonArray news = AppRunner.getJson("/app/programs/1/news?date=0&older=true")
                .getAsJsonObject().getAsJsonArray("newsList");
        // at holds where the previous name appeared in the list's text; each name must appear
        // further on. Names found at 5, 40 and 90 pass; 40 followed by 12 fails. indexOf takes the
        // first match, so a name contained in an earlier one could match too soon.
        int at = -1;
        for (JsonElement item : news) {
            int next = shown.indexOf(item.getAsJsonObject().get("name").getAsString());
            assertTrue(item + " after " + at + " in " + shown, next > at);
            at = next;
        }

        ShowPages.tapRow(list, "Наставники обрали пісні", R.id.item_news_layout);
        // The detail screen is the next activity the hub started.
        FragmentActivity detail = (FragmentActivity) ShowPages.next(hub);
        assertTrue(detail instanceof DetailNewsViewPagerActivity);
        // Gives the pager time to create and load its pages.
        ShowPages.idleFor(200);
        ViewPager pager = detail.findViewById(R.id.news_viewpager);
        // The pager holds every news item of the list and opens at the tapped one, here index 1,
        // the second item.
        assertEquals(news.size(), pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        String page = ShowPages.webText(ShowPages.currentPage(detail, DetailNewsFragment.class).getView());
        assertTrue(page, page.contains("Наставники обрали пісні") && page.contains("Кожна команда отримала"));

        // Index 2 is the next item in the list, so the next page shows the next news item.
        pager.setCurrentItem(2);
        ShowPages.idleFor(200);
        page = ShowPages.webText(ShowPages.currentPage(detail, DetailNewsFragment.class).getView());
        assertTrue(page, page.contains("Підсумки другого ефіру") && page.contains("Глядачі врятували Остапа"));
    }

    @Test
    public void pullingAShowWithoutNewsStopsTheSpinner() throws Exception {
        // Keeps only news of other programmes, so the show's tab gets an empty list.
        JsonObject seed = StubServer.loadSeed();
        JsonArray others = new JsonArray();
        for (JsonElement item : seed.getAsJsonArray("news")) {
            if (item.getAsJsonObject().get("program").getAsInt() != 1) {
                others.add(item);
            }
        }
        seed.add("news", others);
        AppRunner.startServer(seed, 0);
        try {
            Activity hub = ShowPages.openShowTab(SHOW, "Новини");
            // The RecyclerView's direct parent is the SwipeRefreshLayout.
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) hub.findViewById(R.id.news_rv).getParent();
            // The spinner is turned on by hand, so the assertion proves that handling the empty
            // answer turns it off.
            swipe.setRefreshing(true);
            AppRunner.pull(swipe);
            assertFalse(swipe.isRefreshing());
        } finally {
            // Runs even when an assertion fails, so the class-wide server again holds the stock
            // seed.
            AppRunner.startServer();
        }
    }

    // J3: the `detailnews` link of a push opens that news on its own page
    @Test
    public void detailNewsLinkOfAPushOpensTheNews() throws Exception {
        AppRunner.launch(AppRunner.launcherIntent(), screen -> { });
        // A detailnews link opens a single-page DetailNewsActivity, not the pager.
        Activity page = AppRunner.open(ShowPages.pushLink("https://broadcaster.example/detailnews/1/1103"));
        assertTrue(page instanceof DetailNewsActivity);
        // This endpoint answers with an array; the item is its first element.
        JsonObject news = AppRunner.getJson("/app/news/1103").getAsJsonArray().get(0).getAsJsonObject();
        String html = ShowPages.webText(page.findViewById(R.id.text_wv));
        assertTrue(html, html.contains(news.get("name").getAsString()) && html.contains(news.get("text").getAsString()));
    }

    // J3: the list holds one page of 20 at first; scrolling to its end loads the older news
    @Test
    public void scrollingToTheEndOfTheNewsLoadsTheOlderPages() throws Exception {
        JsonObject seed = StubServer.loadSeed();
        // Adds 25 copies of the first seed item with ids 9001 to 9025, ages 6060 to 7500 minutes
        // and names "Архів 1" to "Архів 25". With enough items for a second page, "Архів 25", the
        // oldest, is on that page.
        for (int i = 1; i <= 25; i++) {
            JsonObject item = seed.getAsJsonArray("news").get(0).getAsJsonObject().deepCopy();
            item.addProperty("id", 9000 + i);
            item.addProperty("minutesAgo", 6000 + 60 * i);
            item.addProperty("name", "Архів " + i);
            seed.getAsJsonArray("news").add(item);
        }
        AppRunner.startServer(seed, 0);
        try {
            Activity hub = ShowPages.openShowTab(SHOW, "Новини");
            RecyclerView list = hub.findViewById(R.id.news_rv);
            // The first page holds 20 items, plus one row for the loader.
            assertEquals("20 news and the loader", 21, list.getAdapter().getItemCount());

            // Each large scroll reaches the current end of the list; the settle after it lets a
            // triggered page load arrive. Five rounds allow for further pages.
            for (int i = 0; i < 5; i++) {
                list.scrollBy(0, 100000);
                AppRunner.settle();
            }
            JsonArray first = AppRunner.getJson("/app/programs/1/news?date=0&older=true")
                    .getAsJsonObject().getAsJsonArray("newsList");
            // The first page's oldest publishedDate is the date the next page is asked for, as the
            // app does when the loader is reached.
            String oldest = first.get(first.size() - 1).getAsJsonObject().get("publishedDate").getAsString();
            JsonArray older = AppRunner.getJson("/app/programs/1/news?date=" + oldest + "&older=true")
                    .getAsJsonObject().getAsJsonArray("newsList");
            // Once both pages are loaded the loader row is gone, so the count is exactly the two
            // pages' items.
            assertEquals("all news, no loader", first.size() + older.size(), list.getAdapter().getItemCount());
            assertTrue(ShowPages.texts(list), ShowPages.texts(list).contains("Архів 25"));
        } finally {
            AppRunner.startServer();
        }
    }
}
