/*
 * Shows a poll's results as a list: a title row at position 0, one row per option, and a footer
 * row at the end, so the count is always the option count plus two. getItemViewType picks the row
 * kind from the position, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * then fills the row, mapping list position p to option p - 1. The user's own choice arrives as an
 * option id in a StringBuffer. It decides the right or wrong mark in the title and highlights the
 * matching option row in orange. Footer taps go to an optional listener.
 */
package ua.calmenia.ui.content.questions.question.customvote;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import timber.log.Timber;

import ua.calmenia.R;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.ui.views.LikeImageView;
import ua.calmenia.ui.views.PercentTextView;

class ResultCustomVoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Text size given to the percent label on each option row.
     */
    public static final int SIZE_TEXT_VOTING = 11;
    /**
     * Progress bar maximum that each option's vote percent is set against.
     */
    public static final int MAX_VALUE_PROGRESS = 100;

    /**
     * Row-kind codes returned by getItemViewType and checked in onCreateViewHolder; only their
     * distinctness matters.
     */
    private final int ITEM_VIEW_TYPE_FOOTER = 3;
    private final int ITEM_VIEW_TYPE_TITLE = 1;
    private final int ITEM_VIEW_TYPE_ITEM = 2;
    public final Poll mPoll;
    /**
     * Holds the id of the option the user voted for, compared as text with each option's id. Null
     * skips both the right/wrong lookup and the orange highlight.
     */
    private final StringBuffer mUserVotingResult;
    public final Show mShow;
    /**
     * Receives footer button taps; while it is null, the taps do nothing.
     */
    public onChangeMindListener onChangeMindListener = null;
    final ArrayList<Poll_options> mSelected;
    public String mQuestionTitle;
    /**
     * Starts true, so the title shows success unless a matching option is found and reports
     * otherwise.
     */
    private boolean isUserVotingTrue = true;
    private ArrayList<Poll_options> mJudges = new ArrayList<>();

    /**
     * Keeps the given option list itself, not a copy, and reads the title from the poll once, so
     * later title changes on the poll are not seen unless mQuestionTitle is reassigned.
     */
    public ResultCustomVoteAdapter(ArrayList<Poll_options> judges, Poll poll, Show show, StringBuffer userVotingResult) {
        mSelected = new ArrayList<>();
        mJudges = judges;
        mPoll = poll;
        mUserVotingResult = userVotingResult;
        mQuestionTitle = poll.getTitle();
        mShow = show;

        if (mUserVotingResult != null) {
            for (Poll_options judge : mJudges) {
                // Ids are compared as strings, so option id 42 matches a buffer holding "42". The
                // first match sets the flag and ends the search.
                if (String.valueOf(judge.getId()).equals(mUserVotingResult.toString())) {
                    isUserVotingTrue = judge.isRightAnswer();
                    break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Any type other than footer or title falls through to an option row.
        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_footer_vote_result, parent, false);
            return new ViewHolderFooter(v);
        }
        if (viewType == ITEM_VIEW_TYPE_TITLE) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_header_vote_results, parent, false);
            return new ViewHolderTitle(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_vote_results, parent, false);
        return new ViewHolder(v);
    }

    //region Bind Holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {

            // Buttons are only ever made visible here and never hidden, so their starting
            // visibility comes from the footer layout.
            if (mPoll.getConversation()) {
                ((ViewHolderFooter) holder).mDiscussButton.setVisibility(View.VISIBLE);
            }
            if (mPoll.isUserCanChangeAnswer()) {
                ((ViewHolderFooter) holder).mChangeMind.setVisibility(View.VISIBLE);
            }
            ((ViewHolderFooter) holder).mChangeMind.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after binding still receives the
                // tap.
                if (onChangeMindListener != null) onChangeMindListener.onChangeMindButtonTap();
            });
            ((ViewHolderFooter) holder).mDiscussButton.setOnClickListener(v -> {
                if (onChangeMindListener != null) onChangeMindListener.onCommentButtonTap();
            });
            return;
        }
        if (isTitle(position)) {
            ((ViewHolderTitle) holder).questionTitle.setText(mQuestionTitle);

            // Both branches set visibility, so a recycled title row never keeps the state from an
            // earlier bind.
            if (mPoll.isShowRightAnswer()) {
                ((ViewHolderTitle) holder).likeDidlike.setVisibility(View.VISIBLE);
                ((ViewHolderTitle) holder).likeDidlikeLayout.setVisibility(View.VISIBLE);
                ((ViewHolderTitle) holder).likeDidlike.setSuccess(isUserVotingTrue);
            } else {
                ((ViewHolderTitle) holder).likeDidlike.setVisibility(View.GONE);
                ((ViewHolderTitle) holder).likeDidlikeLayout.setVisibility(View.GONE);
            }
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;

        // Position 0 is the title, so option i sits at list position i + 1.
        final Poll_options item = getItem(position - 1);

        // Reset to the background captured at creation first, because a recycled row may still
        // carry an edge shadow from an earlier position.
        ViewCompat.setBackground(viewHolder.mContainerLayout, viewHolder.mDefaultContainerBackground);
        // The first option row gets the top shadow.
        if (position == 1) {
            viewHolder.mContainerLayout.setBackgroundResource(R.drawable.shadow_another_background);
        }
        // The last option row sits just before the footer. With 3 options the count is 5, so
        // position 3 gets the bottom shadow. With one option, position 1 matches both checks and
        // the bottom shadow wins.
        if (position == getItemCount() - 2) {
            viewHolder.mContainerLayout.setBackgroundResource(R.drawable.shadow_bottom_background);
        }

        viewHolder.mText.setText(item.getValue());
        // The number shown is the list position, which equals the option's 1-based index.
        viewHolder.mNumber.setText(String.valueOf(position));

        viewHolder.mProgressBar.setMax(MAX_VALUE_PROGRESS);
        viewHolder.mProgressBar.setProgress(item.getVotePercent());
        // The grey tint is applied on every bind so a recycled row loses an earlier orange
        // highlight.
        viewHolder.mProgressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(viewHolder.mNumber.getContext(), R.color.vote_grey_lite_color), PorterDuff.Mode.SRC_IN);

        PercentTextView percentTextView = viewHolder.mPercent;

        percentTextView.setmGoalValue(item.getVotePercent());
        percentTextView.setTextSize(SIZE_TEXT_VOTING);
        percentTextView.setTextColor(Color.WHITE);
        // Restoring the stored background undoes a round_orange badge left over from recycling.
        ViewCompat.setBackground(percentTextView, viewHolder.mDefaultPercentBackground);

        percentTextView.start();
        // The user's chosen option gets an orange percent badge and progress tint, matched by the
        // same string comparison as in the constructor.
        if (mUserVotingResult != null && String.valueOf(item.getId()).equals(mUserVotingResult.toString())) {
            Timber.d("result" + mUserVotingResult);
            viewHolder.mPercent.setBackgroundResource(R.drawable.round_orange);
            viewHolder.mProgressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(viewHolder.mNumber.getContext(), R.color.new_orange), PorterDuff.Mode.SRC_IN);
        }
    }
    //endregion Bind Holder

    public void setButtonChangeMindListener(onChangeMindListener lis) {
        onChangeMindListener = lis;
    }

    private boolean isFooter(int position) {
        // The last position is the footer. With an empty option list the count is 2, so position 1
        // is the footer.
        return position == getItemCount() - 1;
    }

    //region Util

    @Override
    public int getItemCount() {
        // Two extra rows, for the title and the footer.
        return mJudges.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Footer is tested before title, but the two positions never coincide because the count is
        // at least 2.
        if (isFooter(position)) {
            return ITEM_VIEW_TYPE_FOOTER;
        }
        if (position == 0) {
            return ITEM_VIEW_TYPE_TITLE;
        }
        return ITEM_VIEW_TYPE_ITEM;
    }

    private Poll_options getItem(int position) {
        // Takes an index into the option list, not a list position; the caller subtracts one for
        // the title row.
        return mJudges.get(position);
    }

    private boolean isTitle(int position) {
        return position == 0;
    }
    //endregion Util

    //region ViewHolders
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_result_custom_vote_layout)
        RelativeLayout mLayoutClick;

        @BindView(R.id.item_custom_vote_result_text)
        TextView mText;

        @BindView(R.id.item_custom_vote_result_number)
        TextView mNumber;

        @BindView(R.id.item_result_custom_percent)
        PercentTextView mPercent;


        @BindView(R.id.custom_vote_progress)
        ProgressBar mProgressBar;

        @BindView(R.id.container)
        LinearLayout mContainerLayout;

        /**
         * Backgrounds captured right after binding, before any bind changes them, and restored on
         * every bind.
         */
        final Drawable mDefaultContainerBackground;
        final Drawable mDefaultPercentBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the backgrounds are read, since mContainerLayout and mPercent are
            // null until bound.
            ButterKnife.bind(this, itemView);
            mDefaultContainerBackground = mContainerLayout.getBackground();
            mDefaultPercentBackground = mPercent.getBackground();
        }

    }

    public class ViewHolderFooter extends RecyclerView.ViewHolder {

        @BindView(R.id.change_mind_button)
        Button mChangeMind;

        @BindView(R.id.discuss_button)
        Button mDiscussButton;

        public ViewHolderFooter(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolderTitle extends RecyclerView.ViewHolder {

        @BindView(R.id.result_questions_tv)
        TextView questionTitle;
        @BindView(R.id.like_or_dislike)
        LikeImageView likeDidlike;
        @BindView(R.id.like_or_dislike_layout)
        ViewGroup likeDidlikeLayout;

        public ViewHolderTitle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    //endregion ViewHolders


}
