package ua.calmenia.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ua.calmenia.AppRunner;
import ua.calmenia.R;
import ua.calmenia.api.service.SimpleFirechatMessagingService;

/** What the news, participants and terms tests do as a user: open a show's tab, tap rows, follow links. */
final class ShowPages {

    private ShowPages() {
    }

    /** Starts the app from the launcher, taps the show by its name and selects the tab with the given title. */
    static Activity openShowTab(String showName, String tabTitle) {
        List<Activity> screens = AppRunner.launch(AppRunner.launcherIntent(), screen -> { });
        Activity hub = screens.get(screens.size() - 1);
        findText(hub.getWindow().getDecorView(), showName).performClick();
        AppRunner.settle();
        TabLayout tabs = hub.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabTitle.equalsIgnoreCase(String.valueOf(tabs.getTabAt(i).getText()))) {
                ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            }
        }
        AppRunner.settle();
        return hub;
    }

    /** Taps the row of the list whose texts include the given one, on the row's view with the id. */
    static void tapRow(RecyclerView list, String text, int clickableId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (findText(row, text) != null) {
                row.findViewById(clickableId).performClick();
                return;
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** Taps the item of whichever list (e.g. the drawer's) shows the text. */
    static void tapItem(View root, String text) {
        View view = findText(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Opens the activity the screen started last, after it has started one. */
    static Activity next(Activity from) {
        Intent[] next = new Intent[1];
        AppRunner.waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 3000);
        if (next[0] == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return AppRunner.open(next[0]);
    }

    /**
     * The intent a push with this in-app link opens (as SimpleFirechatMessagingService builds it for
     * the notification), resolved to its activity the way the system resolves it from the manifest.
     */
    static Intent pushLink(String innerLink) {
        SimpleFirechatMessagingService service = Robolectric.setupService(SimpleFirechatMessagingService.class);
        Intent intent = service.getLinkFromNotification("https://broadcaster.example/push?"
                + SimpleFirechatMessagingService.KEY_WORD_LINK + "=" + Uri.encode(innerLink));
        intent.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.getComponentName());
        return intent;
    }

    /** Runs what the main thread has due within the next ms (the app posts some steps with a delay). */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        AppRunner.settle();
    }

    /** The page the pager of this screen shows now (the fragment it marks visible to the user). */
    static Fragment currentPage(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        throw new AssertionError("no visible " + type.getSimpleName());
    }

    /** The HTML a WebView under the view was last given to show. */
    static String webText(View root) {
        WebView web = find(root, WebView.class);
        if (web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null) {
            return "";
        }
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the rows a list shows, in order. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
