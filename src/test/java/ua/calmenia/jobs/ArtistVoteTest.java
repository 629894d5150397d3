package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ua.calmenia.jobs.JudgePollTest.assertShown;
import static ua.calmenia.jobs.JudgePollTest.click;
import static ua.calmenia.jobs.JudgePollTest.myOptions;
import static ua.calmenia.jobs.JudgePollTest.openShowsLoggedIn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import ua.calmenia.AppRunner;
import ua.calmenia.R;
import ua.calmenia.ui.confirm_phone_number.ConfirmationPhoneActivity;

/** Voting for artists (J6) and the emoji reaction vote (J7). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArtistVoteTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRunner.startServer();
    }

    // J6: one vote for one artist
    @Test
    public void voteForAnArtist() throws Exception {
        Activity shows = openShowsLoggedIn(server, JudgePollTest.OLENA, "olena-pass1", 3);
        click(shows, "Ранок разом");
        click(shows, "ГОЛОСУВАННЯ");
        assertShown(shows, "Оберіть ведучого");
        tapCard(shows, "Дарина Клим");
        click(shows, "Голосувати (1)");
        confirm();
        assertEquals("[30011]", myOptions(server, shows, 3001));
        assertShown(shows, shows.getString(R.string.left_votes, 1, 0));
        assertOnScreen(shows, R.id.viewPager, R.id.ponts_left, R.id.send_rating_btn);
    }

    // J6: up to 3 votes per artist, 5 in all: the counter stops at each limit
    @Test
    public void manyVotesPerArtist() throws Exception {
        Activity shows = openShowsLoggedIn(server, JudgePollTest.OLENA, "olena-pass1", 2);
        click(shows, "Шосте чуття. Випуск 7");
        click(shows, "ГОЛОСУВАННЯ");
        for (int i = 0; i < 4; i++) {
            clickId(shows, R.id.increment);
        }
        swipeTo(shows, 1);
        clickId(shows, R.id.increment);
        click(shows, "Голосувати (4)");
        confirm();
        assertEquals("[20011, 20011, 20011, 20012]", myOptions(server, shows, 2001));
        assertShown(shows, shows.getString(R.string.left_votes, 4, 1));

        swipeTo(shows, 2);
        assertOnScreen(shows, R.id.increment, R.id.cointer_votes, R.id.ponts_left, R.id.send_rating_btn);
        clickId(shows, R.id.increment);
        clickId(shows, R.id.increment);
        click(shows, "Голосувати (1)");
        confirm();
        assertEquals("[20011, 20011, 20011, 20012, 20013]", myOptions(server, shows, 2001));
        assertShown(shows, shows.getString(R.string.left_votes, 5, 0));
    }

    // J6: an SMS poll with several votes per artist takes votes for one artist only
    @Test
    public void anSmsPollWithManyVotesTakesOneArtist() throws Exception {
        JsonObject seed = StubServer.loadSeed();
        for (JsonElement poll : seed.getAsJsonArray("polls")) {
            if (poll.getAsJsonObject().get("id").getAsLong() == 2001) {
                poll.getAsJsonObject().addProperty("sms_vote", true);
            }
        }
        server = AppRunner.startServer(seed, 0);
        Activity shows = openShowsLoggedIn(server, JudgePollTest.OLENA, "olena-pass1", 2);
        click(shows, "Шосте чуття. Випуск 7");
        click(shows, "ГОЛОСУВАННЯ");
        clickId(shows, R.id.increment);
        swipeTo(shows, 1);
        clickId(shows, R.id.increment);
        assertEquals("Можна вибрати одного учасника", ShadowToast.getTextOfLatestToast());
    }

    // J6: an SMS vote opens the SMS app with the artist's number for the poll's short number
    @Test
    public void smsVoteOpensTheSmsApp() throws Exception {
        server = JudgePollTest.livePoll(3002);
        Activity shows = openShowsLoggedIn(server, JudgePollTest.OLENA, "olena-pass1", 3);
        click(shows, "Ранок разом. Завтра");
        click(shows, "ГОЛОСУВАННЯ");
        tapCard(shows, "Шеф-кухар");
        click(shows, "Надіслати SMS");
        confirm();
        Intent sms = shadowOf(shows).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:4545", sms.getDataString());
        assertEquals("1", sms.getStringExtra("sms_body"));
        assertEquals("[]", myOptions(server, shows, 3002));
    }

    // J6: a poll that requires a confirmed phone sends a user without one to confirm it
    @Test
    public void votingWithoutAConfirmedPhoneAsksForOne() throws Exception {
        Activity shows = openShowsLoggedIn(server, "andriy@example.com", "andriy-pass2", 3);
        click(shows, "Ранок разом");
        click(shows, "ГОЛОСУВАННЯ");
        tapCard(shows, "Дарина Клим");
        assertEquals(ConfirmationPhoneActivity.class.getName(),
                shadowOf(shows).getNextStartedActivity().getComponent().getClassName());
        assertEquals("[]", myOptions(server, shows, 3001));
    }

    // J7: each tap on an emoji is a vote
    @Test
    public void emojiReactions() throws Exception {
        Activity shows = openShowsLoggedIn(server, JudgePollTest.OLENA, "olena-pass1");
        click(shows, "Шосте чуття. Випуск 7");
        click(shows, "ЕМОЦІЇ");
        assertShown(shows, "Знахідка листа");
        clickId(shows, R.id.ib_heart_smile);
        clickId(shows, R.id.ib_heart_smile);
        clickId(shows, R.id.ib_sad_smile);
        assertEquals("[20022, 20022, 20023]", myOptions(server, shows, 2002));
    }

    // J7: a show with no emoji poll
    @Test
    public void noEmojiPoll() throws Exception {
        Activity shows = openShowsLoggedIn(server, JudgePollTest.OLENA, "olena-pass1");
        click(shows, "Шосте чуття. Випуск 8");
        click(shows, "ЕМОЦІЇ");
        assertShown(shows, shows.getString(R.string.emoji_no_quiz));
    }

    /** Taps the picture on the artist's card, the one the pager shows. */
    static void tapCard(Activity activity, String name) {
        assertTrue(JudgePollTest.besideText(activity, name, R.id.image).performClick());
        AppRunner.settle();
    }

    /** Swipes the artists' cards to the page. */
    static void swipeTo(Activity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(page);
        AppRunner.settle();
    }

    static void clickId(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppRunner.settle();
    }

    /**
     * Checks that the views lie whole between the window's top and bottom once they are scrolled
     * into sight (the show's header folds away as a user scrolls), so that a user can tap them.
     */
    static void assertOnScreen(Activity activity, int... ids) {
        for (int id : ids) {
            View view = activity.findViewById(id);
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            AppRunner.settle();
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(activity.getResources().getResourceEntryName(id) + " on screen", view.isShown() && view.getHeight() > 0
                    && at[1] >= 0 && at[1] + view.getHeight() <= activity.getWindow().getDecorView().getHeight());
        }
    }

    /** Answers yes in the dialog on screen. */
    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
    }
}
