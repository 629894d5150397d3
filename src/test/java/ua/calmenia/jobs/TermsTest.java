/*
 * Checks that the terms screen shows the rules text served by the app's backend, reached in two
 * ways: from the menu of the last screen the launcher intent opens, and from a push link whose
 * last path segment names the page. Each test fetches the matching /app/terms JSON and checks that
 * the web view's text ends with its text field. The server is started once for the class, and
 * AppRunner.freshProcess runs before each test.
 */
package ua.calmenia.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageButton;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.calmenia.AppRunner;
import ua.calmenia.R;
import ua.calmenia.ui.userprofile.TermsActivity;

@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @Before
    public void freshInstall() throws Exception {
        AppRunner.freshProcess();
    }

    // J23
    @Test
    public void rulesFromTheMenuShowTheServersRulesPage() throws Exception {
        List<Activity> screens = AppRunner.launch(AppRunner.launcherIntent(), screen -> { });
        Activity hub = screens.get(screens.size() - 1);
        ShowPages.find(hub.findViewById(R.id.toolbar), ImageButton.class).performClick();
        AppRunner.settle();
        ShowPages.tapItem(hub.getWindow().getDecorView(), hub.getString(R.string.drawer_rules));
        AppRunner.settle();

        Activity terms = ShowPages.next(hub);
        assertTrue(terms instanceof TermsActivity);
        String html = ShowPages.webText(terms.findViewById(R.id.terms_web_view));
        // The expected text comes from the same endpoint the page reads, so the check follows
        // whatever the server currently holds.
        String rules = AppRunner.getJson("/app/terms/rules").getAsJsonObject().get("text").getAsString();
        // endsWith lets the page carry markup or content before the rules; the html is passed as
        // the failure message.
        assertTrue(html, html.endsWith(rules));
    }

    // J23: the `terms` link of a push opens the page its last segment names
    @Test
    public void termsLinkOfAPushOpensThatPage() throws Exception {
        Activity terms = AppRunner.open(ShowPages.pushLink("https://broadcaster.example/terms/x_factor_voting_rules"));
        assertTrue(terms instanceof TermsActivity);
        String html = ShowPages.webText(terms.findViewById(R.id.terms_web_view));
        String rules = AppRunner.getJson("/app/terms/x_factor_voting_rules").getAsJsonObject().get("text").getAsString();
        assertTrue(html, html.endsWith(rules));
    }
}
