/*
 * Shows a vote count between a decrement button and an increment button. The displayed text is the
 * count itself: each step parses it, changes it by one within its bounds and writes it back.
 * Button clicks report the new count to the listener. incrementValue, decrementValue and setValue
 * change the display without notifying anyone.
 */
package ua.calmenia.ui.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ua.calmenia.R;

public class CointerVotingView extends LinearLayout {

    OnCointerVotingListener mListener;

    @BindView(R.id.value)
    TextView valueTextView;

    private int maxValue = 5;
    private int leftVotes;
    private int value = 0;

    public CointerVotingView(Context context) {
        super(context);
        init();
    }

    public CointerVotingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CointerVotingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates the merge layout directly into this LinearLayout, so its children become this
        // view's children.
        LayoutInflater.from(getContext()).inflate(R.layout.merge_count_voting, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds valueTextView and the click handlers after XML inflation; until then valueTextView
        // is null and every method that reads it fails.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.increment)
    public void increment() {
        // parseInt throws NumberFormatException if the text is not a whole number.
        int leftNumbers = Integer.parseInt(valueTextView.getText().toString());
        // The cap is the smaller of maxValue and leftVotes; with a max of 5 and 3 votes left,
        // counting stops at 3. With no listener set, a click changes nothing.
        if (leftNumbers < Math.min(maxValue, leftVotes) && mListener != null) {
            leftNumbers++;
            valueTextView.setText(String.valueOf(leftNumbers));
            mListener.onIncramentClick(leftNumbers);
        }

    }

    @OnClick(R.id.decrement)
    public void decrement() {
        int leftNumbers = Integer.parseInt(valueTextView.getText().toString());
        // The count never goes below 0, and no listener means no change.
        if (leftNumbers != 0 && mListener != null) {
            leftNumbers--;
            valueTextView.setText(String.valueOf(leftNumbers));
            mListener.onDecrementClick(leftNumbers);
        }
    }

    public void decrementValue() {
        int leftNumbers = Integer.parseInt(valueTextView.getText().toString());
        if (leftNumbers != 0) {
            leftNumbers--;
            valueTextView.setText(String.valueOf(leftNumbers));
        }
    }

    public void incrementValue() {
        int leftNumbers = Integer.parseInt(valueTextView.getText().toString());
        // Stops only when the count equals maxValue exactly.
        if (leftNumbers != maxValue) {
            leftNumbers++;
            valueTextView.setText(String.valueOf(leftNumbers));
        }
    }


    public void setValue(int value) {
        int maxValue = this.maxValue;
        // Clamps into the range 0 to maxValue; 7 with a max of 5 shows 5, and -2 shows 0.
        if (value<=0){
            this.value = 0;
        } else if (value>=maxValue){
            this.value = maxValue;
        }else {
            this.value = value;
        }
        valueTextView.setText(String.valueOf(this.value));
    }


    public void setMaxValue(int maxValue) {
        // Does not change the count already shown.
        this.maxValue = maxValue;
    }

    public void setLeftVotes(int votes) {
        this.leftVotes = votes;
    }

    public void setCointerVotingListener(OnCointerVotingListener listener) {
        this.mListener = listener;
    }

    public interface OnCointerVotingListener {
        void onIncramentClick(int rating);

        void onDecrementClick(int rating);
    }


}
