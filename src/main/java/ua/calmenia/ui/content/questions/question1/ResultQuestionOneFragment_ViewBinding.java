/*
 * Binds the views of ResultQuestionOneFragment's layout into the fragment's fields and routes
 * clicks on the all-votings text to onShowAllPolls. The constructor does every lookup at once, and
 * unbind later clears those fields and detaches the click listener. The two calls pair up: each
 * binding can be unbound once, and a second unbind throws.
 */
package ua.calmenia.ui.content.questions.question1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class ResultQuestionOneFragment_ViewBinding<T extends ResultQuestionOneFragment> implements Unbinder {
    /**
     * Stays set until unbind and is null afterwards; that null is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Keeps the clickable view so unbind can remove its listener, which captures target.
     */
    private View view2131296915;

    /**
     * Each required lookup throws if its id is absent from source or the view has another type, so
     * the layout must contain all nine ids.
     */
    public ResultQuestionOneFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mCard = finder.findRequiredViewAsType(source, R.id.card, "field 'mCard'", LinearLayout.class);
        target.mTextAgreeWithYou = finder.findRequiredViewAsType(source, R.id.text_agree_result_who_stay, "field 'mTextAgreeWithYou'", TextView.class);
        target.mTextWhoStay = finder.findRequiredViewAsType(source, R.id.text_promontory_result_who_stay, "field 'mTextWhoStay'", TextView.class);
        // Looked up as a plain View first because the same view feeds both the field and the click
        // handler; castView then checks its type.
        view = finder.findRequiredView(source, R.id.text_all_votinges, "field 'mAllVoting' and method 'onShowAllPolls'");
        target.mAllVoting = finder.castView(view, R.id.text_all_votinges, "field 'mAllVoting'", TextView.class);
        view2131296915 = view;
        // The debouncing listener suppresses rapid repeat clicks before doClick forwards to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShowAllPolls();
            }
        });
        target.mTitleChartTwo = finder.findRequiredViewAsType(source, R.id.title_chart_two, "field 'mTitleChartTwo'", TextView.class);
        target.mTitleChartFour = finder.findRequiredViewAsType(source, R.id.title_chart_four, "field 'mTitleChartFour'", TextView.class);
        target.mTitleChartSix = finder.findRequiredViewAsType(source, R.id.title_chart_six, "field 'mTitleChartSix'", TextView.class);
        target.mTitleChartEight = finder.findRequiredViewAsType(source, R.id.title_chart_eight, "field 'mTitleChartEight'", TextView.class);
        target.mTitleChartTen = finder.findRequiredViewAsType(source, R.id.title_chart_ten, "field 'mTitleChartTen'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice is treated as a caller error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCard = null;
        target.mTextAgreeWithYou = null;
        target.mTextWhoStay = null;
        target.mAllVoting = null;
        target.mTitleChartTwo = null;
        target.mTitleChartFour = null;
        target.mTitleChartSix = null;
        target.mTitleChartEight = null;
        target.mTitleChartTen = null;

        // Detaching the listener drops its reference to the old target.
        view2131296915.setOnClickListener(null);
        view2131296915 = null;
    }
}
