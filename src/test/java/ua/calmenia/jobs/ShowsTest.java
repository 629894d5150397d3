/*
 * Robolectric tests that drive ShowActivity as a user would, against a StubServer filled from a
 * JSON seed, and check the hub header, the list of upcoming shows, reminder subscriptions, show
 * pages, banners and offline caching. Most expected values are read back from the server's own
 * endpoints, so the assertions follow the seed rather than fixed copies. Before each test the
 * server starts, AppRunner resets the app process and every messaging topic is unsubscribed, so no
 * test sees another's subscriptions. Private helpers find rows of next_show_rv, the fragment in
 * content_container, its tabs and the subscribe dialog by tag.
 */
package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import ua.calmenia.AppRunner;
import ua.calmenia.R;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.ui.content.ContentFragment;
import ua.calmenia.ui.show_new.ShowActivity;
import ua.calmenia.ui.show_new.TopicsSubscribeDialog;

/**
 * The hub's show list (J1), a show's page (J2), the reminder bell (J25), sponsor banners and the
 * right toolbar icon (J27) and the local cache of shows, news and participants (B4).
 */
@RunWith(RobolectricTestRunner.class)
public class ShowsTest {

    /**
     * The server started before each test; tests that need the app offline stop it through this
     * field.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRunner.startServer();
        AppRunner.freshProcess();
        // Subscriptions live in the messaging stand-in for the whole run; each test starts as a fresh install.
        for (String topic : topics()) {
            // topics() returns a copy, so unsubscribing inside the loop does not change the list
            // being walked.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
    }

    // J1
    @Test
    public void onAirShowOnTopThenTheUpcomingOnes() throws Exception {
        ShowActivity activity = launch();
        List<String> names = new ArrayList<>();
        // Names are kept in server order: the first is the show in the header, the rest should be
        // the list. With six shows, the header holds names[0] and the list names[1] to names[5].
        for (JsonElement show : AppRunner.getJson("/app/shows").getAsJsonArray()) {
            names.add(show.getAsJsonObject().get("name").getAsString());
        }
        assertEquals(names.get(0), text(activity, R.id.title_tv));
        assertTrue(activity.findViewById(R.id.online_tape).isShown());
        assertFalse(activity.findViewById(R.id.down_timer).isShown());
        // The list must match the remaining names in order, not just as a set.
        assertEquals(names.subList(1, names.size()), listedShows(activity));
        // The bell hint of the first start closes for good.
        assertTrue(activity.findViewById(R.id.info).isShown());
        activity.findViewById(R.id.close).performClick();
        assertFalse(activity.findViewById(R.id.info).isShown());
    }

    // J1
    @Test
    public void nextShowCountsDownToItsStart() throws Exception {
        // Only shows with startsInMinutes above zero are kept, so nothing is on air and the first
        // upcoming show takes the header with a countdown instead of the on-air tape.
        JsonObject seed = StubServer.loadSeed();
        JsonArray upcoming = new JsonArray();
        for (JsonElement show : seed.getAsJsonArray("shows")) {
            if (show.getAsJsonObject().get("startsInMinutes").getAsLong() > 0) {
                upcoming.add(show);
            }
        }
        seed.add("shows", upcoming);
        AppRunner.startServer(seed, 0);

        ShowActivity activity = launch();
        assertEquals("Ранок разом. Завтра", text(activity, R.id.title_tv));
        assertFalse(activity.findViewById(R.id.online_tape).isShown());
        assertTrue(activity.findViewById(R.id.down_timer).isShown());
        List<String> before = AppRunner.visibleTexts(activity);
        // The countdown shows each number as its own text next to a unit label, so the labels are
        // matched as separate entries.
        assertTrue(before.toString(), before.containsAll(List.of("00", "дн", "23", "год", "59", "хв")));
        // The seconds value is the text just before the seconds label; if the label is missing,
        // indexOf gives -1 and get(-2) throws instead of failing the assertion.
        String seconds = before.get(before.indexOf("сек") - 1);
        // Moving the main looper clock two seconds lets the timer tick, so the seconds text must
        // have changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> after = AppRunner.visibleTexts(activity);
        assertNotEquals(seconds, after.get(after.indexOf("сек") - 1));
    }

    // J1
    @Test
    public void pullToRefreshLoadsTheShowsOnceTheServerAnswers() throws Exception {
        // The port is kept so the restarted server answers on the same address the app already
        // uses.
        int port = new URL(server.url()).getPort();
        // With the server down before launch, the first load fails and the hub shows its waiting
        // text with no header card.
        server.stop();
        ShowActivity activity = launch();
        assertTrue(activity.findViewById(R.id.wait_next_show_tv).isShown());
        assertFalse(activity.findViewById(R.id.cv).isShown());

        AppRunner.startServer(StubServer.loadSeed(), port);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        AppRunner.pull(swipe);
        // waitUntil polls for up to 5000 ms; both the card and the end of the refresh are needed,
        // since the card can appear before the spinner stops.
        assertTrue(AppRunner.waitUntil(() -> activity.findViewById(R.id.cv).isShown() && !swipe.isRefreshing(), 5000));
        assertFalse(activity.findViewById(R.id.wait_next_show_tv).isShown());
        assertEquals("Ранок разом", text(activity, R.id.title_tv));
        // The count follows the seed: five shows listed under the header.
        assertEquals(5, listedShows(activity).size());
    }

    // J25
    @Test
    public void bellYesRemindsOfEveryShowOfTheProgramme() throws Exception {
        ShowActivity activity = launch();
        activity.findViewById(R.id.close).performClick();
        // Tapping a row's bell opens TopicsSubscribeDialog, which the activity's fragment manager
        // holds under the class name as tag.
        showItem(activity, "Співоча сцена. Третій прямий ефір").findViewById(R.id.remind_tv).performClick();
        AppRunner.settle();
        DialogFragment dialog = topicsDialog(activity);
        dialog.getView().findViewById(R.id.yes).performClick();
        AppRunner.settle();

        assertNull(topicsDialog(activity));
        // After yes, every listed show of the same programme shows a full bell, while a show of
        // another programme and the header card stay empty.
        assertBell(R.drawable.ic_bell_full, showItem(activity, "Співоча сцена. Третій прямий ефір"));
        assertBell(R.drawable.ic_bell_full, showItem(activity, "Співоча сцена. Четвертий прямий ефір"));
        assertBell(R.drawable.ic_bell_empty, showItem(activity, "Шосте чуття. Випуск 7"));
        assertBell(R.drawable.ic_bell_empty, activity.findViewById(R.id.cv));
        // Yes subscribes the programme topic and the tapped show's topic at once; the programme's
        // other show is not subscribed until the next refresh.
        assertTrue(topics().containsAll(List.of("program_1", "announcement_101")));
        assertFalse(topics().contains("announcement_102"));

        // A refresh subscribes the reminder of each show of the programme.
        AppRunner.pull(activity.findViewById(R.id.swipe_refresh));
        // The refresh adds the other show of the chosen programme but no show of an unchosen one.
        assertTrue(AppRunner.waitUntil(() -> topics().contains("announcement_102"), 5000));
        assertFalse(topics().contains("announcement_201"));

        // Opening a show of a programme already chosen for asks no more.
        showItem(activity, "Співоча сцена. Третій прямий ефір").findViewById(R.id.title).performClick();
        AppRunner.settle();
        // The show's page replaces the hub in content_container; the dialog would sit in its child
        // fragment manager.
        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
        assertTrue(content instanceof ContentFragment);
        assertNull(content.getChildFragmentManager().findFragmentByTag(TopicsSubscribeDialog.class.getName()));
    }

    // J25
    @Test
    public void bellNoDropsTheProgrammesShowReminders() throws Exception {
        ShowActivity activity = launch();
        activity.findViewById(R.id.close).performClick();
        // The header card is reused for both taps, so its bell reflects each answer.
        View header = activity.findViewById(R.id.cv);
        header.findViewById(R.id.remind_tv).performClick();
        AppRunner.settle();
        topicsDialog(activity).getView().findViewById(R.id.yes).performClick();
        AppRunner.pull(activity.findViewById(R.id.swipe_refresh));
        // Both shows of the header's programme must be subscribed before no is tested.
        assertTrue(AppRunner.waitUntil(() -> topics().containsAll(List.of("announcement_301", "announcement_302")), 5000));
        assertBell(R.drawable.ic_bell_full, header);

        header.findViewById(R.id.remind_tv).performClick();
        AppRunner.settle();
        DialogFragment dialog = topicsDialog(activity);
        // No empties the bell at once but keeps the dialog up with its close button.
        dialog.getView().findViewById(R.id.no).performClick();
        AppRunner.settle();
        assertBell(R.drawable.ic_bell_empty, header);
        assertTrue(dialog.getView().findViewById(R.id.close).isShown());
        // The refusal closes itself after three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(topicsDialog(activity));

        AppRunner.pull(activity.findViewById(R.id.swipe_refresh));
        // Only the next refresh drops the subscriptions of the refused programme's shows.
        assertTrue(AppRunner.waitUntil(() -> !topics().contains("announcement_301") && !topics().contains("announcement_302"), 5000));
    }

    // J2
    @Test
    public void aShowOpensWithTheTabsAndColourOfItsProgramme() throws Exception {
        ShowActivity activity = launch();
        activity.findViewById(R.id.close).performClick();
        // The header card opens its show, which belongs to programme 3.
        activity.findViewById(R.id.cv).performClick();
        AppRunner.settle();

        // programme() fetches /app/programs anew on each call.
        JsonObject programme = programme(3);
        List<String> tabs = new ArrayList<>();
        for (JsonElement tab : programme.getAsJsonArray("tabTypes")) {
            // Tab names are upper-cased because the tabs show them in capitals.
            tabs.add(tab.getAsJsonObject().get("name").getAsString().toUpperCase());
        }
        assertEquals(tabs, tabTitles(activity));
        // While a show is open the status bar takes the programme's headerColor; after back it
        // returns to R.color.header_color.
        assertEquals(Color.parseColor(programme.get("headerColor").getAsString()), activity.getWindow().getStatusBarColor());
        // The hub's pull-to-refresh is hidden while the show's page covers it.
        assertFalse(activity.findViewById(R.id.swipe_refresh).isShown());
        // The vote tab tells that its poll is open.
        assertSees(activity, activity.getString(R.string.open));
        // A programme not chosen yet asks for its notifications.
        assertTrue(content(activity).getChildFragmentManager().findFragmentByTag(TopicsSubscribeDialog.class.getName()) != null);

        activity.onBackPressed();
        AppRunner.settle();
        assertTrue(activity.findViewById(R.id.swipe_refresh).isShown());
        assertEquals(activity.getResources().getColor(R.color.header_color), activity.getWindow().getStatusBarColor());
    }

    // J2
    @Test
    public void aPushOpensTheShowOnItsPollsTab() throws Exception {
        // The push extras ride on the launcher intent; the activity reached last is the one the
        // push leads to.
        Intent push = AppRunner.launcherIntent().putExtra("program", "1").putExtra("id", "1003")
                .putExtra("announcement_id", "101").putExtra("type", "judge")
                .putExtra("name", "Співоча сцена").putExtra("body", "Голосуйте");
        List<Activity> screens = AppRunner.launch(push, screen -> { });
        ShowActivity activity = (ShowActivity) screens.get(screens.size() - 1);

        ViewPager pager = content(activity).getView().findViewById(R.id.viewpager);
        // The pager's current index is matched against the tab titles to name the selected tab.
        assertEquals("ГОЛОСУВАННЯ", tabTitles(activity).get(pager.getCurrentItem()));
        // The poll is fetched by the id carried in the push, so the page must show that poll's
        // title.
        String question = AppRunner.getJson("/app/polls/1003").getAsJsonObject().get("title").getAsString();
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        assertTrue(AppRunner.waitUntil(() -> AppRunner.visibleTexts(page).contains(question), 5000));
    }

    // J2
    @Test
    public void theShopTabShowsTheUsersPointsInTheProgramme() throws Exception {
        String uuid = "5d3f0a52-7c1e-4b8e-9a61-0c1f3e2b7a01";
        // The token is written before launch so the app sends this uuid, and the same uuid is used
        // to query the expected points.
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), new Gson()).writeToken(uuid);
        ShowActivity activity = launch();
        activity.findViewById(R.id.close).performClick();
        showItem(activity, "Шосте чуття. Випуск 7").findViewById(R.id.title).performClick();
        // Expected text is the number, a space and the programme's pointsName, e.g. 120 points
        // would read "120 " followed by that name.
        int points = AppRunner.getJson("/app/programs/2/tour-table/position?uuid=" + uuid).getAsJsonObject().get("points").getAsInt();
        assertSees(activity, points + " " + programme(2).get("pointsName").getAsString());
    }

    // J27
    @Test
    public void sponsorBannersOfTheProgrammeOpenTheSponsorsPage() throws Exception {
        ShowActivity activity = launch();
        activity.findViewById(R.id.close).performClick();
        showItem(activity, "Співоча сцена. Третій прямий ефір").findViewById(R.id.title).performClick();
        AppRunner.settle();
        JsonObject programme = programme(1);
        ViewPager pager = content(activity).getView().findViewById(R.id.viewpager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Page 0 is the news tab and page 1 the judging tab; both carry the programme's banner
        // view.
        View news = pages.getItem(0).getView().findViewById(R.id.adsContentView);
        View judge = pages.getItem(1).getView().findViewById(R.id.adsContentView);
        assertTrue(news.isShown());
        assertTrue(judge.isShown());
        news.findViewById(R.id.bannerImageView).performClick();
        // The banner starts an ACTION_VIEW intent whose data must be the programme's
        // newsBannerLinkAndroid.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(programme.get("newsBannerLinkAndroid").getAsString(), opened.getDataString());
        // The right toolbar icon is the programme's menu logo.
        assertEquals(programme.get("logoMenuAndroid").getAsString(),
                glideModel(content(activity).getView().findViewById(R.id.rigth_icon)));

        // A programme without a news banner shows none.
        activity.onBackPressed();
        // The header's show belongs to a programme the test expects to have no news banner.
        activity.findViewById(R.id.cv).performClick();
        AppRunner.settle();
        // The adapter is read again because back and reopening put a new content fragment in
        // place.
        pages = (FragmentPagerAdapter) ((ViewPager) content(activity).getView().findViewById(R.id.viewpager)).getAdapter();
        assertFalse(pages.getItem(0).getView().findViewById(R.id.adsContentView).isShown());
    }

    // J27
    @Test
    public void aProgrammeBannerWithNoAdLeavesNoGap() throws Exception {
        JsonObject seed = StubServer.loadSeed();
        // Only the first programme gets an ad unit; the stub server serves no ad for it.
        seed.getAsJsonArray("programs").get(0).getAsJsonObject().addProperty("dfpBannerAndroid", "/6499/calmenia-1");
        AppRunner.startServer(seed, 0);
        ShowActivity activity = launch();
        activity.findViewById(R.id.close).performClick();
        showItem(activity, "Співоча сцена. Третій прямий ефір").findViewById(R.id.title).performClick();
        AppRunner.settle();
        ViewGroup ads = content(activity).getView().findViewById(R.id.adMobView);
        // One ad view is added to the container even though no ad arrives.
        assertEquals(1, ads.getChildCount());
        // After a second without an ad, the pager must keep a zero bottom margin, leaving no empty
        // band.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View pager = content(activity).getView().findViewById(R.id.viewpager);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) pager.getLayoutParams()).bottomMargin);
    }

    // B4
    @Test
    public void showsNewsAndParticipantsComeFromTheCacheOffline() throws Exception {
        // The online run fills the local cache with shows, news and participants that the offline
        // run reads back.
        ShowActivity online = launch();
        online.findViewById(R.id.close).performClick();
        showItem(online, "Співоча сцена. Третій прямий ефір").findViewById(R.id.title).performClick();
        String news = AppRunner.getJson("/app/programs/1/news?date=0&older=true").getAsJsonObject().getAsJsonArray("newsList")
                .get(0).getAsJsonObject().get("name").getAsString();
        String participant = AppRunner.getJson("/app/programs/1/participants?all=true").getAsJsonObject().getAsJsonArray("membersList")
                .get(0).getAsJsonObject().get("name").getAsString();
        assertSees(online, news, participant);
        online.onBackPressed();
        // The list is captured before stopping the server so the offline list can be compared with
        // it.
        List<String> shows = listedShows(online);
        server.stop();

        // A second launch with the server down must rebuild header, list, news and participants
        // from the cache alone.
        ShowActivity offline = launch();
        assertEquals("Ранок разом", text(offline, R.id.title_tv));
        assertEquals(shows, listedShows(offline));
        showItem(offline, "Співоча сцена. Третій прямий ефір").findViewById(R.id.title).performClick();
        assertSees(offline, news);
        selectTab(offline, "УЧАСНИКИ");
        assertSees(offline, participant);
    }

    /**
     * AppRunner.launch returns the started activities in order; the last is the visible one, and
     * the cast fails if it is not ShowActivity.
     */
    private static ShowActivity launch() {
        List<Activity> screens = AppRunner.launch(AppRunner.launcherIntent(), screen -> { });
        return (ShowActivity) screens.get(screens.size() - 1);
    }

    /**
     * Linear search by id; an id the server does not return fails the test.
     */
    private JsonObject programme(int id) throws Exception {
        for (JsonElement programme : AppRunner.getJson("/app/programs").getAsJsonArray()) {
            if (programme.getAsJsonObject().get("id").getAsInt() == id) {
                return programme.getAsJsonObject();
            }
        }
        throw new AssertionError("programme " + id);
    }

    private static Fragment content(ShowActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    private static List<String> tabTitles(ShowActivity activity) {
        TabLayout tabs = content(activity).getView().findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Titles come from each tab's custom view, which is what the user sees, not from
            // Tab.getText.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.text)).getText().toString());
        }
        return titles;
    }

    /** What Glide was asked to load into the view (the images 404 on the stub server). */
    private static Object glideModel(ImageView view) throws Exception {
        // Reads the private field named model of the object in the view's tag by reflection;
        // getDeclaredField looks only at that class, not its superclasses, and throws if the field
        // is absent.
        Field model = view.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> listedShows(Activity activity) {
        // A frame passes first so the rows reflect the latest data; only rows the RecyclerView has
        // attached are counted.
        frame();
        RecyclerView list = activity.findViewById(R.id.next_show_rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return names;
    }

    /**
     * Returns the first attached row with exactly this title; on a miss the failure lists the
     * titles seen.
     */
    private static View showItem(Activity activity, String name) {
        frame();
        RecyclerView list = activity.findViewById(R.id.next_show_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not in " + listedShows(activity));
    }

    /** Lets a frame pass, so views changed since the last one are laid out. */
    private static void frame() {
        // 100 ms of main looper time, enough for pending layout passes to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void assertSees(Activity activity, String... texts) {
        // The wait's result is ignored; the assertion after it reports the visible texts if they
        // never appear.
        AppRunner.waitUntil(() -> AppRunner.visibleTexts(activity).containsAll(List.of(texts)), 5000);
        assertTrue(AppRunner.visibleTexts(activity).toString(), AppRunner.visibleTexts(activity).containsAll(List.of(texts)));
    }

    private static void selectTab(ShowActivity activity, String title) {
        TabLayout tabs = content(activity).getView().findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The custom view's parent is the tab view that handles the click that selects the
            // tab.
            View tab = (View) tabs.getTabAt(i).getCustomView().getParent();
            if (title.equals(((TextView) tab.findViewById(R.id.text)).getText().toString())) {
                tab.performClick();
                AppRunner.settle();
                return;
            }
        }
        throw new AssertionError(title);
    }

    private static DialogFragment topicsDialog(ShowActivity activity) {
        // Gives null when no dialog is attached under that tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TopicsSubscribeDialog.class.getName());
    }

    private static void assertBell(int drawable, View card) {
        ImageView bell = card.findViewById(R.id.remind_tv);
        // Compares the resource id the bell's drawable was created from, so full and empty bells
        // are told apart.
        assertEquals(drawable, shadowOf(bell.getDrawable()).getCreatedFromResId());
    }

    private static List<String> topics() {
        // Copied so callers may change subscriptions while holding the list.
        return new ArrayList<>(FirebaseMessaging.getInstance().getSubscribedTopics());
    }
}
