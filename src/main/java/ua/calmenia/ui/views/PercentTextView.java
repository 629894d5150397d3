/*
 * A text view that shows an integer followed by a percent sign, with the digits drawn at double
 * size. It can also count from a start value to a goal value, one step at a time, over about one
 * second. Both values come from XML attributes or from the setters. start() builds the sequence of
 * numbers, moves the start value to the goal, and updates the text on the main thread as each
 * number is paced out.
 */
package ua.calmenia.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.R;

public class PercentTextView extends AppCompatTextView{


    private static final int DEFAULT_GOAL_VALUE = 100;
    private static final int DEFAULT_VALUE = 0;
    private int mInitValue = DEFAULT_VALUE;
    private int mGoalValue = DEFAULT_VALUE;

    public PercentTextView(Context context) {
        super(context);
    }

    public PercentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // If a value is missing from the XML, the start falls back to 0 and the goal to 100.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PercentTextView, defStyleAttr, 0);
        // styleable indices: 1 - initial value, 0 - goal value
        mInitValue = typedArray.getInteger(1,DEFAULT_VALUE);
        mGoalValue = typedArray.getInteger(0,DEFAULT_GOAL_VALUE);
        typedArray.recycle();
        init();
    }


    public PercentTextView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void init() {
        formatString(mInitValue);
    }


    public static final int DELAY_INTERVAL_MILISECONDS = 1000;
    /**
     * Counts inclusively in whichever direction is needed. For example, 20 to 25 gives six values
     * spaced 1000/6 = 166 ms apart, while equal values give an empty list and no animation.
     */
    public void start(){
        List<Integer> list = new ArrayList<>();
        if (mInitValue < mGoalValue){
            for (int i = mInitValue; i <= mGoalValue; i++) {
                list.add(i);
            }
        }
        if (mInitValue > mGoalValue){
            for (int i = mInitValue; i >= mGoalValue; i--) {
                list.add(i);
            }
        }
        // This is set before the animation runs, so a later start() begins from this goal.
        mInitValue = mGoalValue;
        if (list.size() > 0) {
            // zip pairs each value with an interval tick, so values arrive one per period and the
            // stream ends when the list runs out.
            Observable.zip(Observable.from(list), Observable.interval(DELAY_INTERVAL_MILISECONDS / list.size(), TimeUnit.MILLISECONDS), (integer, aLong) -> integer)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                                formatString(integer);
                                Timber.d(integer.toString());
                        }, e ->
                            {
                                Crashlytics.logException(e);
                                Timber.d("error PercentTextView animation");
                            },
                            () -> {
                            }); // nothing to do on completion
        }
    }


    /**
     * For 42 the text is "42%" and the span covers indices 0 to 2, so only the digits are doubled.
     */
    private void formatString(long value){
        String valueStr = String.valueOf(value);
        valueStr += "%";
        final SpannableString ss=new SpannableString(valueStr);
        ss.setSpan(new RelativeSizeSpan(2), 0, String.valueOf(value).length(), 0); // set size
        setText(ss);
    }



    public int getmGoalValue() {
        return mGoalValue;
    }

    public void setmGoalValue(int mGoalValue) {
        this.mGoalValue = mGoalValue;
    }

    public int getmInitValue() {
        return mInitValue;
    }

    public void setmInitValue(int mInitValue) {
        this.mInitValue = mInitValue;
    }
}
