package ua.calmenia.ui.views.barchart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import ua.calmenia.R;

/**
 * Draws the results of a two-option poll into a card as two vertical bars, orange for the first
 * option and red for the second, each with its percentage above it. Bar heights are the
 * percentages of the chart height; update() animates them to new values.
 */
public class BarCardOne {

    private static final long ANIMATION_DURATION = 500L;
    private static final float MAX_VALUE = 100f;
    private static final int CHART_HEIGHT_DP = 160;
    private static final int BAR_WIDTH_DP = 48;
    private static final int LABEL_TEXT_SIZE_SP = 14;

    private final CardView mCard;
    private final Context mContext;
    private final float[] mValues;
    private final View[] mBars = new View[2];
    private final TextView[] mLabels = new TextView[2];
    private final ValueAnimator[] mAnimators = new ValueAnimator[2];
    private int mChartHeight;

    public BarCardOne(CardView card, Context context, int firstValue, int secondValue) {
        mCard = card;
        mContext = context;
        mValues = new float[]{firstValue, secondValue};
    }

    /**
     * Puts the chart into the card, with both bars at the values given to the constructor.
     */
    public void init() {
        mChartHeight = dpToPx(CHART_HEIGHT_DP);

        LinearLayout chart = new LinearLayout(mContext);
        chart.setOrientation(LinearLayout.HORIZONTAL);
        chart.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        int[] colors = {
                ContextCompat.getColor(mContext, R.color.civ_orange),
                ContextCompat.getColor(mContext, R.color.civ_red)};
        for (int i = 0; i < mBars.length; i++) {
            LinearLayout column = new LinearLayout(mContext);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

            TextView label = new TextView(mContext);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, LABEL_TEXT_SIZE_SP);
            label.setTextColor(colors[i]);
            label.setGravity(Gravity.CENTER);
            column.addView(label, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            View bar = new View(mContext);
            bar.setBackgroundColor(colors[i]);
            column.addView(bar, new LinearLayout.LayoutParams(dpToPx(BAR_WIDTH_DP), barHeight(mValues[i])));

            chart.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mBars[i] = bar;
            mLabels[i] = label;
            showLabel(i, mValues[i]);
        }

        // The percentage labels sit above the bars, so the chart is taller than the largest bar.
        int labelsHeight = dpToPx(LABEL_TEXT_SIZE_SP * 2);
        mCard.addView(chart, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, mChartHeight + labelsHeight, Gravity.BOTTOM));
    }

    /**
     * Animates the bars to the given values, one per option in the order of the constructor.
     * Extra values are ignored.
     */
    public void update(float[] values) {
        for (int i = 0; i < mBars.length && i < values.length; i++) {
            animateBar(i, values[i]);
        }
    }

    private void animateBar(final int index, final float value) {
        if (mAnimators[index] != null) {
            mAnimators[index].cancel();
        }
        final View bar = mBars[index];
        ValueAnimator animator = ValueAnimator.ofFloat(mValues[index], value);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            float current = (float) animation.getAnimatedValue();
            mValues[index] = current;
            bar.getLayoutParams().height = barHeight(current);
            bar.requestLayout();
            showLabel(index, current);
        });
        mAnimators[index] = animator;
        animator.start();
    }

    private void showLabel(int index, float value) {
        mLabels[index].setText(String.format(Locale.US, "%d%%", Math.round(value)));
    }

    /**
     * Values are percentages. For example, 25 on a 160 dp chart is 40 dp high.
     */
    private int barHeight(float value) {
        return Math.round(mChartHeight * value / MAX_VALUE);
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }
}
