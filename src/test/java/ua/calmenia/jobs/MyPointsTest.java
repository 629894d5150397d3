/*
 * Drives a programme's points tab: the points balance, the list of promo codes, buying a code with
 * points and copying a code to the clipboard. open launches the app, logs in, keeps the returned
 * token and opens the tab, so it must run before any server check in a test. Each check then
 * compares what the list and dialogs show with the raw body of a GET to the stub server, addressed
 * by that token. After a purchase or a copy the app's own request and dialog need time, which the
 * elapse calls give before anything is read.
 */
package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ua.calmenia.AppRunner;
import ua.calmenia.R;

/** The "my points" tab of programme 2: points, promo codes, getting a code for points, copying one. */
@RunWith(RobolectricTestRunner.class)
public class MyPointsTest {

    /**
     * Set by open from logIn and sent as the uuid query value of the points and promo code
     * requests.
     */
    private String token;

    @Before
    public void startServer() throws Exception {
        AppRunner.startServer();
    }

    // J13
    @Test
    public void getACodeForPointsAndCopyOne() throws Exception {
        Activity a = open("olena@example.com", "olena-pass1");
        RecyclerView list = a.findViewById(R.id.promo_codes_rv);
        assertTrue(AppRunner.onScreenTexts(list).containsAll(Arrays.asList("У ВАС 1500 БАЛІВ", "LB-4K7Q-2M", "LB-9T3C-8R")));

        AppRunner.clickText(list, a.getString(R.string.get_promocode));
        // Gives the purchase request time to return and the code dialog time to appear.
        AppRunner.elapse(2000);
        assertTrue(AppRunner.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("LB-2H6W-5N"));
        assertEquals("LB-2H6W-5N", clipboard(a));
        // 1500 before and 1200 after, so this code cost 300 points.
        assertTrue(AppRunner.onScreenTexts(list).contains("У ВАС 1200 БАЛІВ"));
        // The new code's row is added at the end of the list; scrolling there and drawing a frame
        // lays that row out before its text is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.frame(a);
        assertTrue(AppRunner.onScreenTexts(list).contains("LB-2H6W-5N"));
        // http returns an array whose element 1 is the response body.
        assertEquals("{\"success\":true,\"points\":1200}", AppRunner.http("GET", "/app/user/points?uuid=" + token, null)[1]);
        assertTrue(AppRunner.http("GET", "/app/user/promocodes?uuid=" + token, null)[1].contains("\"LB-2H6W-5N\""));

        // Closing the first dialog means getLatestDialog below refers to the copy dialog, not the
        // purchase one.
        AppRunner.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Закрити");
        AppRunner.elapse(500);
        copyButtonOf(list, "LB-9T3C-8R").performClick();
        AppRunner.elapse(1000);
        assertTrue(AppRunner.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("LB-9T3C-8R"));
        assertEquals("LB-9T3C-8R", clipboard(a));
    }

    // J13: with fewer points than a code costs, the server gives none and the app says why
    @Test
    public void tooFewPoints() throws Exception {
        Activity a = open("andriy@example.com", "andriy-pass2");
        RecyclerView list = a.findViewById(R.id.promo_codes_rv);
        AppRunner.clickText(list, a.getString(R.string.get_promocode));
        AppRunner.elapse(2000);
        // With 250 points the server gives no code and the app shows a toast instead of a dialog.
        assertEquals(a.getString(R.string.user_has_less_points), ShadowToast.getTextOfLatestToast());
        assertTrue(AppRunner.onScreenTexts(list).contains("У ВАС 250 БАЛІВ"));
        assertEquals("{\"success\":true,\"points\":250}", AppRunner.http("GET", "/app/user/points?uuid=" + token, null)[1]);
        // An empty array: the refused request created no code for this user.
        assertEquals("[]", AppRunner.http("GET", "/app/user/promocodes?uuid=" + token, null)[1]);
    }

    private Activity open(String email, String password) throws IOException {
        List<Activity> screens = AppRunner.launch(AppRunner.launcherIntent(), screen -> { });
        Activity activity = screens.get(screens.size() - 1);
        token = AppRunner.logIn(email, password);
        AppRunner.openTab(activity, "Шосте чуття. Випуск 7", "МОЇ БАЛИ");
        return activity;
    }

    /**
     * Only rows currently attached to the RecyclerView are searched, so a code scrolled out of
     * view is reported as missing by the AssertionError.
     */
    private static View copyButtonOf(RecyclerView list, String code) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView codeView = list.getChildAt(i).findViewById(R.id.promo_code);
            if (codeView != null && code.equals(codeView.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.copy_promo);
            }
        }
        throw new AssertionError("no row with " + code);
    }

    /**
     * Reads the first item of the primary clip; a copy that never happened makes getPrimaryClip
     * return nothing and this call fail.
     */
    private static String clipboard(Activity a) {
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }
}
