/*
 * Checks that sending a comment on a show of a programme whose terms the user has not yet accepted
 * first brings up a terms dialog, and that only agreeing records the terms. sendComment drives the
 * app from the launcher through login to the show's discussion tab, types the text, taps send and
 * returns the dialog fragment found by its tag. acceptedTerms and comments then read the stub
 * server's state over HTTP, so each assertion compares what the screen did with what the server
 * recorded. sendComment must run first in each test, since it is what sets hub.
 */
package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import ua.calmenia.AppRunner;
import ua.calmenia.R;

/** A programme's participation terms, asked for before a comment is sent. */
@RunWith(RobolectricTestRunner.class)
public class LicenseAgreementTest {

    /**
     * acceptedTerms looks the user up on the server by this uuid, so its results are about
     * whichever account this value names.
     */
    private static final String OLENA = "5d3f0a52-7c1e-4b8e-9a61-0c1f3e2b7a01";
    private StubServer server;
    /**
     * Null until sendComment runs; every later lookup of the dialog or the comment list goes
     * through it.
     */
    private FragmentActivity hub;

    @Before
    public void startServer() throws Exception {
        server = AppRunner.startServer();
    }

    /** Olena (terms of programme 1 accepted only) writes a comment on a show of programme 3 and taps send. */
    private DialogFragment sendComment(String text) throws Exception {
        // launch returns the activities it started in order; the last one is the screen in front.
        List<Activity> screens = AppRunner.launch(AppRunner.launcherIntent(), screen -> { });
        hub = (FragmentActivity) screens.get(screens.size() - 1);
        AppRunner.logIn("olena@example.com", "olena-pass1");
        AppRunner.clickText(hub.getWindow().getDecorView(), "Ранок разом");
        AppRunner.clickText(hub.getWindow().getDecorView(), "ОБГОВОРЕННЯ");
        ((TextView) hub.findViewById(R.id.comment)).setText(text);
        hub.findViewById(R.id.send_comment_view).performClick();
        AppRunner.settle();
        // Returns null when no dialog with this tag is showing, and the tests would then fail on
        // getDialog.
        return (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("LicenseArgreementDialog");
    }

    /**
     * The Gson array prints without spaces, so it compares to strings such as "[1]" before
     * agreeing and "[1,3]" after.
     */
    private String acceptedTerms() throws Exception {
        return AppRunner.getJson("/app/user?uuid=" + OLENA).getAsJsonObject()
                .getAsJsonObject("user").get("programsWithAcceptedTerms").toString();
    }

    private String comments() throws Exception {
        return AppRunner.getJson("/comments/topics/show-301/comments").toString();
    }

    // J22
    @Test
    public void acceptsTheTermsThenSends() throws Exception {
        DialogFragment terms = sendComment("Доброго ранку!");
        View dialog = terms.getDialog().getWindow().getDecorView();
        assertTrue(AppRunner.visibleTexts(dialog).contains("Правила участі: Philips"));
        // Before agreeing, the comment must not have reached the server.
        assertFalse(comments().contains("Доброго ранку!"));

        AppRunner.clickText(dialog, "Погоджуюся");
        assertNull(hub.getSupportFragmentManager().findFragmentByTag("LicenseArgreementDialog"));
        assertEquals("[1,3]", acceptedTerms());

        // Agreeing alone does not count as sending here: send is tapped again, and only then are
        // the server and the on-screen list checked for the comment.
        hub.findViewById(R.id.send_comment_view).performClick();
        AppRunner.settle();
        assertNull(hub.getSupportFragmentManager().findFragmentByTag("LicenseArgreementDialog"));
        assertTrue(comments().contains("Доброго ранку!"));
        assertTrue(AppRunner.visibleTexts(hub.findViewById(R.id.comment_rv)).contains("Доброго ранку!"));
    }

    // J22: without agreement nothing is accepted or sent
    @Test
    public void disagreeingKeepsTheCommentBack() throws Exception {
        View dialog = sendComment("Привіт").getDialog().getWindow().getDecorView();
        AppRunner.clickText(dialog, "Не погоджуюся");
        // Disagreeing leaves the dialog open with a second message, which has its own close
        // button.
        assertTrue(AppRunner.visibleTexts(dialog).contains("Ой!"));
        AppRunner.clickText(dialog, "Закрити");
        assertNull(hub.getSupportFragmentManager().findFragmentByTag("LicenseArgreementDialog"));
        // Only programme 1 stays accepted, as it was before the test.
        assertEquals("[1]", acceptedTerms());
        assertFalse(comments().contains("Привіт"));
    }
}
