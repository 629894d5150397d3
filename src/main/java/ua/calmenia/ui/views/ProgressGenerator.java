/*
 * Runs a countdown of a given number of seconds and, when it completes, posts a ResultPollingEvent
 * carrying the poll type to the default EventBus. One start variant also writes the remaining
 * seconds into a TextView on each tick and cancels when that view is detached. The other variant
 * only waits and then posts.
 */
package ua.calmenia.ui.views;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import ua.calmenia.R;
import ua.calmenia.events.ResultPollingEvent;
import ua.calmenia.ui.content.questions.TypePoll;

public class ProgressGenerator {

    private String FORNAT_LEFT_TIME;
    private final TypePoll mType;

    public ProgressGenerator(TypePoll type) {
        mType = type;
    }

    public void start(Button button, TextView textView,  final int seconds){
        // genereteText reads this format, so it must be set before the first tick arrives.
        FORNAT_LEFT_TIME = button.getContext().getString(R.string.left_time);
        // interval emits 0, 1, 2, and so on, one per second. With seconds = 3 the view shows 3, 2,
        // 1, and the event is posted after the third tick.
        final Subscription subscription = Observable.interval(1, TimeUnit.SECONDS)
                .take(seconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        integer -> {
                            Spannable span = genereteText(seconds-integer);
                            textView.setText(span);
                        },
                        e -> {
                            Crashlytics.logException(e);
                            Timber.d("error %s", e.getMessage());
                        },
                        () -> {
                            EventBus.getDefault().post(new ResultPollingEvent(mType));
                        }
                );
        textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Unsubscribing stops the ticks, so a detached view never triggers the completion
                // event. The listener then removes itself.
                subscription.unsubscribe();
                v.removeOnAttachStateChangeListener(this);
            }
        });

    }

    public void start( final int seconds){
        // The subscription is not kept, so nothing here cancels the countdown. After the given
        // number of ticks the event is posted.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(seconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        integer -> {
                        },
                        e -> {
                            Crashlytics.logException(e);
                            Timber.d("error %s", e.getMessage());
                        },
                        () -> {
                            EventBus.getDefault().post(new ResultPollingEvent(mType));
                        }
                );

    }

    private Spannable genereteText(long value){

        String message = String.format(FORNAT_LEFT_TIME, value);
        Spannable spanny = new SpannableString(message);
        // Colours blue everything from five characters before the end of the unformatted pattern
        // to the end of the message, so the pattern must be at least five characters long.
        spanny.setSpan(new ForegroundColorSpan(Color.BLUE), FORNAT_LEFT_TIME.length() - 5, message.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanny;
    }
}
