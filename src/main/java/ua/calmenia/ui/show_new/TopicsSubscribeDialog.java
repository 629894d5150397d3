/*
 * Asks the user whether to receive push notifications for the program or show passed in its
 * arguments. Yes subscribes to two Firebase Messaging topics built from string resources plus the
 * show's program and id, stores the subscribed state in shared preferences, posts EventBus events
 * so bell icons refresh, and closes the dialog. No logs a disable event, stores the not-subscribed
 * state, replaces the question with an apology text and closes the dialog three seconds later.
 * onCreateView must bind views and inject dependencies before initData and initView run, because
 * both use them.
 */
package ua.calmenia.ui.show_new;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.events.SubscribeEvent;
import ua.calmenia.events.UpdateColorBellEvent;
import ua.calmenia.events.UpdateListColorBellsEvent;
import ua.calmenia.ui.settings_notification.ProgramSettingViewHolder;
import ua.calmenia.utils.ProgramUtils;

public class TopicsSubscribeDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.linear)
    LinearLayout linearLayout;
    @BindView(R.id.tv_asking)
    TextView mAskingTV;
    @BindView(R.id.tv_sorry_more)
    TextView mAskingMore;
    @BindView(R.id.close)
    Button mClose;

    @BindView(R.id.yes)
    Button yes;
    @BindView(R.id.no)
    Button no;

    /**
     * Read from the arguments in initData; when it is null, the show's name is used instead in
     * every text that names the program.
     */
    private FullProgram mProgram;
    private Show mShow;
    private static final String BUNDLE_SHOW = "show";
    private static final String BUNDLE_PROGRAM = "program";
    public static final int THREE_SECONDS_DELAY = 3000;
    public static final int ASKING_TV_SIZE = 21;
    public static final int ASKING_MIN_LINES = 6;
    /**
     * Value written to preferences for the show's program after the user answers Yes.
     */
    public static final int TOPIC_FULL_SUBSCRIBE = 3;
    @Inject FirebaseAnalytics mFirebaseAnalytics;
    @Inject ProgramUtils mProgramUtils;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Puts both objects in the arguments bundle as Parcelables, so they are still available if the
     * fragment is recreated.
     */
    public static TopicsSubscribeDialog newInstance(FullProgram program, Show show) {
        TopicsSubscribeDialog frag = new TopicsSubscribeDialog();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_SHOW, show);
        args.putParcelable(BUNDLE_PROGRAM, program);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_topics_asking, container, false);
        // Views are bound and fields injected before initData and initView, since both read views
        // and initView's handlers use the injected helpers.
        ButterKnife.bind(this, rootView);
        App.getComponent().inject(this);
        initData();
        initView();

        return rootView;
    }

    private void initData() {
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mProgram = getArguments().getParcelable(BUNDLE_PROGRAM);
        if (mProgram != null) {
            // For a program named "News", the text is the with_to_get_push string, a space, "News"
            // in double quotes, then a question mark.
            mAskingTV.setText(getString(R.string.with_to_get_push) + " " + "\"" + mProgram.getName() + "\"" + "?");
        }else {
            mAskingTV.setText(getString(R.string.with_to_get_push) + " " + "\"" + mShow.getName() + "\"" + "?");
        }
    }

    private void initView() {
        // Close dismisses the dialog without saving any choice or posting any event.
        mClose.setOnClickListener(view -> this.getDialog().dismiss());
        yes.setOnClickListener(view -> subscribeTopic(mShow));

        no.setOnClickListener(view -> {
            unSubscribeTopicSendAnalitiks(mShow);
            sharedPreferencesHelper.setFarebaseSubscribe(mShow.getProgram(), ProgramSettingViewHolder.TOPIC_NOT_SUBSCRIBE);
            dialogViewNotSubscribe();
            // The delayed task re-checks getDialog() because within the three seconds the dialog
            // may already have been closed, for example with Close.
            new Handler().postDelayed(() -> {
                if (TopicsSubscribeDialog.this.getDialog() != null) {
                    TopicsSubscribeDialog.this.getDialog().dismiss();
                }
            }, THREE_SECONDS_DELAY);
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title bar is removed so only the inflated layout is shown.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Logs nothing when the show is null or its program id matches no FullProgram; otherwise it
     * sends a DisablePush event to both Firebase Analytics and Answers, carrying the program name
     * followed by a fixed suffix.
     */
    private void unSubscribeTopicSendAnalitiks(Show show) {
        if (show != null) {
            FullProgram fullProgram = mProgramUtils.findFullProgram(show.getProgram());
            if (fullProgram != null) {
                //send analitiks
                Bundle params = new Bundle();
                params.putString("item_name", fullProgram.getName() + " " + " - налаштування/попап ");
                mFirebaseAnalytics.logEvent("DisablePush", params);

                Answers.getInstance().logCustom(new CustomEvent("DisablePush")
                        .putCustomAttribute("Settings", fullProgram.getName() + " " + " - налаштування/попап "));
            }
        }
    }

    /**
     * Same checks and payload as the disable logger, but the event sent to both services is named
     * EnablePush.
     */
    private void subscribeTopicSendAnalitiks(Show show) {
        if (show != null) {
            FullProgram fullProgram = mProgramUtils.findFullProgram(show.getProgram());
            if (fullProgram != null) {
                //send analitiks
                Bundle params = new Bundle();
                params.putString("item_name", fullProgram.getName() + " " + " - налаштування/попап ");
                mFirebaseAnalytics.logEvent("EnablePush", params);

                Answers.getInstance().logCustom(new CustomEvent("EnablePush")
                        .putCustomAttribute("Settings", fullProgram.getName() + " " + " - налаштування/попап "));
            }
        }
    }


    private void subscribeTopic(Show show) {
        if (show != null) {
                subscribeTopicSendAnalitiks(show);
                // Each topic is a string-resource prefix followed by an id: with program 7 and
                // show 42, the topics are the topics_program prefix plus "7" and the
                // topics_announcemenm prefix plus "42".
                FirebaseMessaging.getInstance().subscribeToTopic( (getString(R.string.topics_program)+show.getProgram()));
                FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.topics_announcemenm)+show.getId());
        }
        // The stored preference and the two bell events let screens listening on EventBus recolor
        // their bell icons to match the new state.
        sharedPreferencesHelper.setFarebaseSubscribe(show.getProgram(), TOPIC_FULL_SUBSCRIBE);
        EventBus.getDefault().post(new UpdateColorBellEvent());
        EventBus.getDefault().post(new UpdateListColorBellsEvent());
        Toast.makeText(getActivity(),getString(R.string.push_on), Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new SubscribeEvent());
        TopicsSubscribeDialog.this.getDialog().dismiss();
    }

    private void dialogViewNotSubscribe() {
        mClose.setVisibility(View.VISIBLE);
        // MATCH_PARENT width with a height of 0 collapses the linear container inside its
        // RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        linearLayout.setLayoutParams(params);
        mAskingTV.setTextSize(ASKING_TV_SIZE);
        mAskingTV.setText(getString(R.string.tv_sorry));
        String name = mProgram != null ? mProgram.getName() : mShow.getName();
        // tv_sorry_more is a format string that takes the name; the result is parsed as HTML, so
        // any markup in it is rendered.
        String more = getString(R.string.tv_sorry_more, name);
        mAskingMore.setText(Html.fromHtml(more));
        mAskingMore.setMinLines(ASKING_MIN_LINES);
        // SubscribeEvent is posted on both answers: for Yes in subscribeTopic, and for No here.
        EventBus.getDefault().post(new SubscribeEvent());
    }

    @Override
    public void onClick(View view) {

    }
}
