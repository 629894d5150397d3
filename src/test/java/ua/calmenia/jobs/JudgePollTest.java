package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import ua.calmenia.AppRunner;
import ua.calmenia.R;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.events.GetUserDataEvent2;
import ua.calmenia.ui.allpoll.AllPollActivity;
import ua.calmenia.utils.StringFormatUtils;

/** The judge poll of a show (J5), the show's past polls (J8) and sharing a result (J9). */
@RunWith(RobolectricTestRunner.class)
public class JudgePollTest {

    static final String OLENA = "olena@example.com";

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRunner.startServer();
    }

    // J5
    @Test
    public void voteInTheJudgePollSeeTheResultAndChangeOnesMind() throws Exception {
        Activity shows = openShowsLoggedIn(server, OLENA, "olena-pass1");
        click(shows, "Співоча сцена. Третій прямий ефір");
        click(shows, "ГОЛОСУВАННЯ");
        assertShown(shows, "Чи пройде Марта Гай далі?");

        click(shows, "Так");
        assertEquals("[10031]", myOptions(server, shows, 1003));
        assertShown(shows, "З вами погоджуються " + percent(server, 1003, 10031) + "% глядачів");

        click(shows, "Змінити думку");
        click(shows, "Ні");
        assertEquals("[10032]", myOptions(server, shows, 1003));
        assertShown(shows, "З вами погоджуються " + percent(server, 1003, 10032) + "% глядачів");
    }

    // J5: a vote that doesn't reach the server says so and gives the buttons back
    @Test
    public void aJudgeVoteThatFailsCanBeSentAgain() throws Exception {
        Activity shows = openShowsLoggedIn(server, OLENA, "olena-pass1");
        click(shows, "Співоча сцена. Третій прямий ефір");
        click(shows, "ГОЛОСУВАННЯ");
        server.stop();
        click(shows, "Так");
        assertEquals(shows.getString(R.string.not_response), ShadowToast.getTextOfLatestToast());
        assertTrue(shows.findViewById(R.id.button_yes).isEnabled());
    }

    // J5: ARTIST_CHOOSE takes exactly members_to_out (2) picks and shows whether they were right
    @Test
    public void artistChooseTakesTwoPicksAndTellsIfTheyWereRight() throws Exception {
        Activity shows = openArtistChoose();
        click(shows, "Марта Гай");
        click(shows, "Голосувати");
        assertEquals(shows.getString(R.string.choose_participant), ShadowToast.getTextOfLatestToast());
        assertEquals("[]", myOptions(server, shows, 1002));

        click(shows, "Софія Лан");
        click(shows, "Голосувати");
        assertEquals("[10021, 10023]", myOptions(server, shows, 1002));
        assertShown(shows, shows.getString(R.string.fail_artist_choose));
        assertShown(shows, "Марта Гай");
        assertShown(shows, "Софія Лан");
        assertShown(shows, percent(server, 1002, 10021) + "%");
        assertShown(shows, percent(server, 1002, 10023) + "%");
        assertFalse(AppRunner.visibleTexts(shows).contains("Змінити думку"));
        assertMark(shows, R.drawable.ic_close_red);
    }

    // J5: ARTIST_CHOOSE: a wrong first pick is a failure too, whatever the second
    @Test
    public void artistChooseWithAWrongFirstPickFails() throws Exception {
        Activity shows = openArtistChoose();
        click(shows, "Софія Лан");
        click(shows, "Марта Гай");
        click(shows, "Голосувати");
        assertShown(shows, shows.getString(R.string.fail_artist_choose));
        assertMark(shows, R.drawable.ic_close_red);
    }

    /** Opens, logged in, the show whose ARTIST_CHOOSE poll (1002) is live. */
    private Activity openArtistChoose() throws Exception {
        server = livePoll(1002);
        Activity shows = openShowsLoggedIn(server, OLENA, "olena-pass1");
        click(shows, "Співоча сцена. Третій прямий ефір");
        return shows;
    }

    /** The result's mark: a green check or a red cross. */
    static void assertMark(Activity activity, int drawable) {
        ImageView mark = activity.findViewById(R.id.like_or_dislike);
        assertTrue(mark.isShown());
        assertEquals(drawable, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    // J5: ARTIST_LEAVE results follow the server on refresh; the answer can be changed
    @Test
    public void artistLeaveResultsRefreshAndTheAnswerCanBeChanged() throws Exception {
        server = livePoll(1004);
        Activity shows = openShowsLoggedIn(server, OLENA, "olena-pass1");
        click(shows, "Співоча сцена. Третій прямий ефір");
        click(shows, "Софія Лан");
        click(shows, "Проголосувати");
        assertEquals("[10042]", myOptions(server, shows, 1004));

        pullToRefresh(shows, "Хто має залишити шоу?");
        assertShown(shows, percent(server, 1004, 10041) + "%");
        assertShown(shows, percent(server, 1004, 10042) + "%");

        click(shows, "Змінити думку");
        click(shows, "Остап Дрозд");
        click(shows, "Проголосувати");
        assertEquals("[10041]", myOptions(server, shows, 1004));
    }

    // J5: CUSTOM_VOTE
    @Test
    public void customVoteShowsTheServersShares() throws Exception {
        server = livePoll(1001);
        Activity shows = openShowsLoggedIn(server, OLENA, "olena-pass1");
        click(shows, "Співоча сцена. Третій прямий ефір");
        click(shows, "«Осінній блюз»");
        click(shows, "Проголосувати");
        assertEquals("[10012]", myOptions(server, shows, 1001));
        for (int option = 10011; option <= 10013; option++) {
            assertShown(shows, percent(server, 1001, option) + "%");
        }
        assertShown(shows, "Змінити думку");
    }

    // J9: the result's picture goes to Google+, Instagram and Facebook
    @Test
    public void shareAPollResult() throws Exception {
        AccessToken.setCurrentAccessToken(null);
        Activity shows = openShowsLoggedIn(server, OLENA, "olena-pass1");
        click(shows, "Співоча сцена. Третій прямий ефір");
        click(shows, "ГОЛОСУВАННЯ");
        click(shows, "Так");
        String picture = get(server, "/app/polls/1003", null).getAsJsonObject().getAsJsonArray("poll_options")
                .get(0).getAsJsonObject().get("sharePhoto").getAsString();

        tap(shareDialog(shows), R.id.g_plus_share_button);
        Intent plus = shadowOf(shows).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, plus.getAction());
        assertEquals("#СпівочаСцена\n" + picture, plus.getStringExtra(Intent.EXTRA_TEXT));

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(shows.getPackageManager()).installPackage(instagram);
        Dialog dialog = shareDialog(shows);
        tap(dialog, R.id.instagram_share_button);
        Intent toInstagram = shadowOf(shows).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.instagram.android", toInstagram.getPackage());
        Uri image = toInstagram.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(image.getPath()).length() > 0);
        tap(dialog, R.id.close);

        // Facebook: the first tap signs in; a tap in the dialog opened again posts the picture
        dialog = shareDialog(shows);
        tap(dialog, R.id.fb_share_button);
        assertNotNull(AccessToken.getCurrentAccessToken());
        tap(dialog, R.id.close);
        tap(shareDialog(shows), R.id.fb_share_button);
        assertEquals(shows.getString(R.string.success_publishing), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("ShareApi").stream().anyMatch(log -> log.msg.startsWith("stand-in post")));
    }

    /** Taps a button in the dialog and lets the app settle. */
    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        AppRunner.settle();
    }

    /** Opens the share dialog from the result screen and waits until its picture has loaded. */
    static Dialog shareDialog(Activity activity) {
        click(activity, "Поділитися");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView picture = dialog.findViewById(R.id.dialog_share_imageView);
        assertTrue(AppRunner.waitUntil(() -> picture.getDrawable() != null, 5000));
        return dialog;
    }

    // J8: nothing in the app starts AllPollActivity; it is opened with the show its intent names
    @Test
    public void aShowsPastPolls() throws Exception {
        JsonObject showJson = null;
        for (JsonElement show : get(server, "/app/shows", null).getAsJsonArray()) {
            if (show.getAsJsonObject().get("id").getAsLong() == 101) {
                showJson = show.getAsJsonObject();
            }
        }
        Show show = new Gson().fromJson(showJson, Show.class);
        Activity polls = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), AllPollActivity.class)
                .putExtra("extra:show", show));
        for (JsonElement poll : get(server, "/app/shows/101/polls", null).getAsJsonArray()) {
            JsonObject p = poll.getAsJsonObject();
            String date = StringFormatUtils.timestampToString(p.get("start_date").getAsLong(), "dd.MM.yyyy  HH:mm");
            if (p.get("status").getAsInt() > 0) {
                assertShown(polls, p.get("title").getAsString());
                assertShown(polls, date);
            } else {
                assertFalse(AppRunner.visibleTexts(polls).contains(p.get("title").getAsString()));
            }
        }
        // An ARTIST_WILL_PASS poll's row shows its artist's picture
        ImageView picture = (ImageView) besideText(polls, "Чи пройде Марта Гай далі?", R.id.mobile1_iv);
        assertTrue(AppRunner.waitUntil(() -> picture.isShown() && picture.getDrawable() != null, 5000));
        // Back closes the list at once
        polls.onBackPressed();
        assertTrue(polls.isFinishing());
    }

    /** A fresh server on which the poll has just opened, so it is the show's newest live one. */
    static StubServer livePoll(long id) throws Exception {
        JsonObject seed = StubServer.loadSeed();
        for (JsonElement poll : seed.getAsJsonArray("polls")) {
            if (poll.getAsJsonObject().get("id").getAsLong() == id) {
                poll.getAsJsonObject().addProperty("startsInMinutes", -1);
                poll.getAsJsonObject().addProperty("endsInMinutes", 30);
            }
        }
        return AppRunner.startServer(seed, 0);
    }

    // ---- shared by the vote tests

    /** The launcher's way to the shows, then a login as LoginActivity completes one. */
    static Activity openShowsLoggedIn(StubServer server, String email, String password) throws Exception {
        return openShowsLoggedIn(server, email, password, 0);
    }

    /**
     * As above, for a user who has already accepted the programme's terms (programme 0: none more).
     */
    static Activity openShowsLoggedIn(StubServer server, String email, String password, long program) throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("email", email);
        login.addProperty("password", password);
        String uuid = post(server, "/app/login", login).getAsJsonObject().get("uuid").getAsString();
        if (program != 0) {
            JsonObject terms = new JsonObject();
            terms.addProperty("uuid", uuid);
            terms.addProperty("program", program);
            post(server, "/app/terms/accept", terms);
        }
        List<Activity> screens = AppRunner.launch(AppRunner.launcherIntent(), screen -> { });
        Activity shows = screens.get(screens.size() - 1);
        // LoginActivity.onLogin: the token is stored, then the user is fetched and kept (ShowActivity).
        new SharedPreferencesHelper(shows, new Gson()).writeToken(uuid);
        EventBus.getDefault().post(new GetUserDataEvent2(uuid));
        AppRunner.settle();
        return shows;
    }

    /** Waits for the text to be shown (results count up to their value), then checks it is. */
    static void assertShown(Activity activity, String text) {
        AppRunner.waitUntil(() -> AppRunner.visibleTexts(activity).contains(text), 5000);
        assertTrue(text + " in " + AppRunner.visibleTexts(activity), AppRunner.visibleTexts(activity).contains(text));
    }

    /** The options the server holds as the logged-in user's votes in the poll, e.g. "[10031]". */
    static String myOptions(StubServer server, Activity activity, long poll) throws Exception {
        List<Long> options = new ArrayList<>();
        for (JsonElement answer : get(server, "/app/votes?poll=" + poll, token(activity)).getAsJsonArray()) {
            for (JsonElement option : answer.getAsJsonObject().getAsJsonArray("poll_options")) {
                options.add(option.getAsJsonObject().get("option").getAsLong());
            }
        }
        Collections.sort(options);
        return options.toString();
    }

    /** The share of the votes the server counts for the option. */
    static int percent(StubServer server, long poll, long option) throws Exception {
        for (JsonElement o : get(server, "/app/polls/" + poll, null).getAsJsonObject().getAsJsonArray("poll_options")) {
            if (o.getAsJsonObject().get("id").getAsLong() == option) {
                return o.getAsJsonObject().get("votePercent").getAsInt();
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** Pulls down the list that shows the text: the gesture ends in the layout's refresh listener. */
    static void pullToRefresh(Activity activity, String shownText) throws Exception {
        View layout = find(activity.getWindow().getDecorView(), shownText);
        while (!(layout instanceof SwipeRefreshLayout)) {
            layout = (View) layout.getParent();
        }
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        AppRunner.settle();
    }

    /** The token the app keeps for the logged-in user. */
    static String token(Activity activity) {
        return new SharedPreferencesHelper(activity, new Gson()).getToken();
    }

    static JsonElement get(StubServer server, String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("Token", token);
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in);
        }
    }

    static JsonElement post(StubServer server, String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in);
        }
    }

    /** Taps the shown view with this text (or its nearest clickable parent) and lets the app settle. */
    static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " in " + AppRunner.visibleTexts(activity), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        AppRunner.settle();
    }

    /** The view with the id in the nearest row or card that holds the shown text. */
    static View besideText(Activity activity, String text, int id) {
        View row = find(activity.getWindow().getDecorView(), text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
