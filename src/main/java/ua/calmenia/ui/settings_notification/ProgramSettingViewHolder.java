/*
 * Binds a program group header. It sets the title, shows a bell for the notification level,
 * subscribes or unsubscribes the device for that program's messaging topic, and rotates an arrow
 * on expand and collapse. A static map shared by every instance remembers the last level bound per
 * topic, so enable and disable analytics events fire only when a later bind shows a different
 * level than an earlier one. The app component fills the analytics field in the constructor,
 * before any bind.
 */
package ua.calmenia.ui.settings_notification;

import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import ua.calmenia.App;
import ua.calmenia.R;

public class ProgramSettingViewHolder extends GroupViewHolder {

    private final TextView title;
    private final ImageView arrow;
    private final BellImageView bell;

    /**
     * Notification level codes; groups built with level 0 get their own branch in setGroup.
     */
    final static public int TOPIC_NOT_SUBSCRIBE = 1;
    final static public int TOPIC_HALF_SUBSCRIBE = 2;
    final static public int TOPIC_FULL_SUBSCRIBE = 3;

    private static final Map<String, Integer> LEVELS_BY_TOPIC = new HashMap<>();

    public final static int HALF_DEGREES = 180;
    public final static int FULL_DEGREES = 360;
    public final static int THREE_HANDRED_DEGREES = 300;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    public ProgramSettingViewHolder(View itemView) {
        super(itemView);
        App.getComponent().inject(this);
        title = itemView.findViewById(R.id.list_item_name);
        arrow = itemView.findViewById(R.id.list_item_arrow);
        bell = itemView.findViewById(R.id.bell);
    }

    public void setGroup(ExpandableGroup group) {
        title.setText(group.getTitle());

        if (group instanceof ProgramSetting) {

            ProgramSetting programSetting = (ProgramSetting) group;
            // The topic name is a string resource followed by the program id, and put returns the
            // level from the previous bind of that topic, or null on its first bind in this
            // process.
            Integer previous = LEVELS_BY_TOPIC.put(bell.getContext().getString(R.string.topics_program) + programSetting.getProgramId(), programSetting.getPushsettings());
            // Example: program 7 first bound at level 3 gives previous null, so it subscribes and
            // shows a full bell with no event; a later bind at level 1 gives previous 3 and
            // changed true, so it unsubscribes, shows an empty bell and logs DisablePush.
            boolean changed = previous != null && !previous.equals(programSetting.getPushsettings());

            if (programSetting.getPushsettings() == TOPIC_FULL_SUBSCRIBE) {
                FirebaseMessaging.getInstance().subscribeToTopic(bell.getContext().getString(R.string.topics_program) + programSetting.getProgramId());
                bell.setFull();
                if (changed) subscribeTopicSendAnalitiks(group.getTitle());
            }

            if (programSetting.getPushsettings() == TOPIC_NOT_SUBSCRIBE) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(bell.getContext().getString(R.string.topics_program) + programSetting.getProgramId());
                bell.setEmpty();
                if (changed) unSubscribeTopicSendAnalitiks(group.getTitle());
            }

            // Half subscribes to the same topic as full but logs no event.
            if (programSetting.getPushsettings() == TOPIC_HALF_SUBSCRIBE) {
                FirebaseMessaging.getInstance().subscribeToTopic(bell.getContext().getString(R.string.topics_program) + programSetting.getProgramId());
                bell.setHalf();
            }

            // Level 0 is handled like full for the topic and the bell, with no event.
            if (programSetting.getPushsettings() == 0) {
                FirebaseMessaging.getInstance().subscribeToTopic(bell.getContext().getString(R.string.topics_program) + programSetting.getProgramId());
                bell.setFull();
            }
        }
    }


    /**
     * Skips groups with a null title and sends the same event name to Firebase Analytics and to
     * Answers, with the title plus a fixed suffix as the value.
     */
    private void unSubscribeTopicSendAnalitiks(String s) {
        if(s != null){
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, s + "  - налаштування/попап ");
            mFirebaseAnalytics.logEvent("DisablePush", bundle);

            Answers.getInstance().logCustom(new CustomEvent("DisablePush")
                    .putCustomAttribute("Settings",  s + "  - налаштування/попап "));
        }


    }

    private void subscribeTopicSendAnalitiks(String s) {
        if(s != null){
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, s + "  - налаштування/попап ");
            mFirebaseAnalytics.logEvent("EnablePush", bundle);

            Answers.getInstance().logCustom(new CustomEvent("EnablePush")
                    .putCustomAttribute("Settings",  s + "  - налаштування/попап "));
        }
    }


    @Override
    public void expand() {
        animateExpand();
    }

    @Override
    public void collapse() {
        animateCollapse();
    }

    /**
     * Expand turns the arrow from 360 to 180 degrees about its centre over 300 ms, and collapse
     * turns it back; fill-after keeps the end angle once the animation stops.
     */
    private void animateExpand() {
        RotateAnimation rotate =
                new RotateAnimation(FULL_DEGREES, HALF_DEGREES, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
    }

    private void animateCollapse() {
        RotateAnimation rotate =
                new RotateAnimation(HALF_DEGREES, FULL_DEGREES, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
    }
}
