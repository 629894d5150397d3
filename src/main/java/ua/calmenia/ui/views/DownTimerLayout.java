package ua.calmenia.ui.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Countdown to the next show: days, hours, minutes and seconds, each a two-digit number over its
 * label, updated once a second. setTargetTime starts it; when the time is reached all fields show
 * 00 and the finish listener runs once.
 */
public class DownTimerLayout extends LinearLayout {

    private static final long TICK_MILLIS = 1000L;
    private static final int NUMBER_TEXT_SIZE_SP = 24;
    private static final int LABEL_TEXT_SIZE_SP = 12;
    private static final String[] LABELS = {"дн", "год", "хв", "сек"};

    private final TextView[] mNumbers = new TextView[LABELS.length];
    private CountDownTimer mTimer;
    private OnFinishListener mOnFinishListener;

    public DownTimerLayout(Context context) {
        super(context);
        init();
    }

    public DownTimerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < LABELS.length; i++) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView number = new TextView(getContext());
            number.setTextSize(TypedValue.COMPLEX_UNIT_SP, NUMBER_TEXT_SIZE_SP);
            number.setGravity(Gravity.CENTER);
            cell.addView(number);
            mNumbers[i] = number;

            TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, LABEL_TEXT_SIZE_SP);
            label.setGravity(Gravity.CENTER);
            label.setText(LABELS[i]);
            cell.addView(label);

            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showRemaining(0);
    }

    /**
     * Starts counting down to the given moment, in milliseconds since the epoch (a show's
     * publishedDate, which is in seconds, times 1000). Replaces any running countdown. A moment
     * already past shows zeros and finishes at once.
     */
    public void setTargetTime(long targetTimeMillis) {
        stop();
        long remaining = targetTimeMillis - System.currentTimeMillis();
        if (remaining <= 0) {
            showRemaining(0);
            finish();
            return;
        }
        showRemaining(remaining);
        mTimer = new CountDownTimer(remaining, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemaining(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mTimer = null;
                showRemaining(0);
                finish();
            }
        };
        mTimer.start();
    }

    /**
     * Stops the countdown and leaves the last shown value.
     */
    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void finish() {
        if (mOnFinishListener != null) {
            mOnFinishListener.onFinish();
        }
    }

    /**
     * For example, 1 day 2 h 3 min 4.5 s shows 01 02 03 04; days above 99 are shown in full.
     */
    private void showRemaining(long millis) {
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        long[] values = {days, hours, minutes, seconds};
        for (int i = 0; i < values.length; i++) {
            mNumbers[i].setText(String.format(Locale.US, "%02d", values[i]));
        }
    }

    /**
     * Told once when the countdown reaches the target time.
     */
    public interface OnFinishListener {
        void onFinish();
    }
}
