/*
 * Shows a single-choice text poll in a RecyclerView and turns the choice into a vote.
 * onBindViewHolder maps each position to the title, an answer from mJudges, or the send footer.
 * Answer clicks rewrite mSelected and redraw every row, and the footer's click reads mSelected
 * only when it is pressed. Sending builds a Votes from the stored token and poll and posts it on
 * the default EventBus. For a first vote it also logs POST_SCORE to Firebase Analytics and Answers
 * and may show a points toast.
 */
package ua.calmenia.ui.content.questions.question.customvote;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import ua.calmenia.R;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.api.models.vote.Votes;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.events.UserVotingManyEvent;
import ua.calmenia.ui.content.questions.TypePoll;
import ua.calmenia.ui.login.LoginActivity;
import ua.calmenia.utils.Toasty;

/**
 * The judges' vote with text answers. Row 0 is the question title, rows 1 to size are the answers
 * (numbered like on the results screen), and the last row holds the send button. Tapping an
 * answer makes it the single choice in mSelected; sending posts it as a TYPE_CUSTOM_TEXT
 * UserVotingManyEvent.
 */
class QuestionCustomVoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three view types. onCreateViewHolder inflates the answer row for anything that is
     * neither title nor footer.
     */
    private static final int ITEM_VIEW_TYPE_TITLE = 1;
    private static final int ITEM_VIEW_TYPE_ITEM = 2;
    private static final int ITEM_VIEW_TYPE_FOOTER = 3;

    private final Show mShow;
    /**
     * Answer options; index i is drawn at adapter position i + 1.
     */
    private final ArrayList<Poll_options> mJudges;
    private final Poll mPoll;
    private final SharedPreferencesHelper mSharedPreferencesHelper;
    private final String mQuestionTitle;
    /**
     * True when the user has voted on this poll before. It only turns off the scoring on send.
     */
    private final boolean isUserVote;

    /**
     * The chosen answer, at most one.
     */
    final ArrayList<Poll_options> mSelected = new ArrayList<>();

    public QuestionCustomVoteAdapter(Show show, ArrayList<Poll_options> judges, Poll poll,
                                     SharedPreferencesHelper sharedPreferencesHelper, String questionTitle,
                                     boolean isUserVote) {
        // The list is kept as passed, not copied, so row positions follow its current contents.
        mShow = show;
        mJudges = judges;
        mPoll = poll;
        mSharedPreferencesHelper = sharedPreferencesHelper;
        mQuestionTitle = questionTitle;
        this.isUserVote = isUserVote;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_VIEW_TYPE_TITLE) {
            return new ViewHolderTitle(inflater.inflate(R.layout.item_custom_header_vote_results, parent, false));
        }
        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            return new ViewHolderFooter(inflater.inflate(R.layout.item_judge_footer, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_custom_vote_results, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title is checked first. Since the count is at least 2, position 0 is never also the
        // footer.
        if (isTitle(position)) {
            ViewHolderTitle title = (ViewHolderTitle) holder;
            title.questionTitle.setText(mQuestionTitle);
            // The right-answer mark belongs to the results screen.
            title.likeDidlikeLayout.setVisibility(View.GONE);
            return;
        }
        if (isFooter(position)) {
            bindFooter((ViewHolderFooter) holder);
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Position 1 maps to mJudges index 0. With three answers, positions 1 to 3 read indexes 0
        // to 2.
        final Poll_options judge = mJudges.get(position - 1);

        viewHolder.mText.setText(judge.getValue());
        // The shown number is the adapter position, so answers count from 1.
        viewHolder.mNumber.setText(String.valueOf(position));
        // No results are shown before voting.
        viewHolder.mPercent.setVisibility(View.GONE);
        viewHolder.mProgressBar.setVisibility(View.GONE);
        // Reused holders may carry another row's mark, so it is set from mSelected on every bind.
        showChoice(viewHolder, mSelected.contains(judge));

        viewHolder.mLayoutClick.setOnClickListener(v -> {
            // Examples: with [A], tapping B gives [B]. Tapping B again gives [], so a choice can
            // be withdrawn.
            boolean wasChosen = mSelected.contains(judge);
            mSelected.clear();
            if (!wasChosen) {
                mSelected.add(judge);
            }
            // Redraws the rows so an earlier choice loses its mark.
            notifyDataSetChanged();
        });
    }

    /**
     * The chosen answer's number gets the orange circle used for the user's answer in the results.
     */
    private void showChoice(ViewHolder viewHolder, boolean chosen) {
        if (chosen) {
            viewHolder.mNumber.setBackgroundResource(R.drawable.round_orange);
        } else {
            // A null background removes a circle left on a reused holder.
            viewHolder.mNumber.setBackground(null);
        }
    }

    /**
     * Without a token the login screen opens. Without a choice a toast asks for one. Otherwise the
     * vote is posted and the button is disabled.
     */
    private void bindFooter(ViewHolderFooter holder) {
        holder.ok.setOnClickListener(v -> {
            // A tap without a token opens LoginActivity and leaves the choice in place for a later
            // send.
            if (mSharedPreferencesHelper.getToken() == null) {
                v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
                return;
            }
            if (mSelected.isEmpty()) {
                Toast.makeText(v.getContext(), v.getContext().getString(R.string.choose_participant), Toast.LENGTH_SHORT).show();
                return;
            }
            // Disabling the button before the post keeps further taps on it from posting again.
            holder.ok.setEnabled(false);
            ArrayList<Votes> votes = new ArrayList<>();
            // Only the first entry is sent. The click handler keeps mSelected at one entry or
            // none.
            votes.add(userVotes(mSelected.get(0).getId()));
            EventBus.getDefault().post(new UserVotingManyEvent(votes, TypePoll.TYPE_CUSTOM_TEXT));

            // The first vote on this poll is scored; a changed answer is not.
            if (!isUserVote) {
                Bundle bundle = new Bundle();
                // SCORE carries the poll id, not the points earned.
                bundle.putInt("SCORE", mPoll.getId());
                bundle.putString("LEVEL", "poll");
                FirebaseAnalytics.getInstance(v.getContext()).logEvent("POST_SCORE", bundle);
                Answers.getInstance().logCustom(new CustomEvent("POST_SCORE")
                        .putCustomAttribute("SCORE", mPoll.getId())
                        .putCustomAttribute("LEVEL", "poll"));
                // Zero points means no toast. Otherwise the points fill the get_points_question
                // format, shown through a Toasty built from the show's program.
                if (mSelected.get(0).getPoints() != 0) {
                    new Toasty(mShow.getProgram()).makeText(v.getContext(),
                            String.format(v.getContext().getString(R.string.get_points_question), mSelected.get(0).getPoints()),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Packs one answer into a Votes: the saved token as uuid, the poll id and type name, and the
     * option id.
     */
    private Votes userVotes(int optionId) {
        Votes votes = new Votes();
        votes.setUuid(mSharedPreferencesHelper.getToken());
        votes.setPollId(mPoll.getId());
        votes.setOptionId(optionId);
        votes.setTypeName(mPoll.getType_name());
        return votes;
    }

    /**
     * Example: three answers give five rows: title 0, answers 1 to 3, footer 4. No answers give
     * just the title and the footer.
     */
    @Override
    public int getItemCount() {
        // The answers plus the title and the footer.
        return mJudges.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Here the footer is tested first, while onBindViewHolder tests the title first. With at
        // least two rows the order changes nothing.
        if (isFooter(position)) {
            return ITEM_VIEW_TYPE_FOOTER;
        }
        if (isTitle(position)) {
            return ITEM_VIEW_TYPE_TITLE;
        }
        return ITEM_VIEW_TYPE_ITEM;
    }

    private boolean isTitle(int position) {
        return position == 0;
    }

    private boolean isFooter(int position) {
        // Derived from getItemCount, so the footer moves whenever mJudges grows or shrinks.
        return position == getItemCount() - 1;
    }

    /**
     * Row views are found by id. mLayoutClick takes the tap, and mPercent and mProgressBar stay
     * hidden on this screen.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final View mLayoutClick;
        final TextView mText;
        final TextView mNumber;
        final View mPercent;
        final View mProgressBar;

        ViewHolder(View itemView) {
            super(itemView);
            mLayoutClick = itemView.findViewById(R.id.item_result_custom_vote_layout);
            mText = itemView.findViewById(R.id.item_custom_vote_result_text);
            mNumber = itemView.findViewById(R.id.item_custom_vote_result_number);
            mPercent = itemView.findViewById(R.id.item_result_custom_percent);
            mProgressBar = itemView.findViewById(R.id.custom_vote_progress);
        }
    }

    /**
     * Title row from the results layout. Only its text is used, and the like/dislike block is
     * hidden.
     */
    static class ViewHolderTitle extends RecyclerView.ViewHolder {
        final TextView questionTitle;
        final View likeDidlikeLayout;

        ViewHolderTitle(View itemView) {
            super(itemView);
            questionTitle = itemView.findViewById(R.id.result_questions_tv);
            likeDidlikeLayout = itemView.findViewById(R.id.like_or_dislike_layout);
        }
    }

    /**
     * Holds the send button whose listener bindFooter sets on each bind.
     */
    static class ViewHolderFooter extends RecyclerView.ViewHolder {
        final Button ok;

        ViewHolderFooter(View itemView) {
            super(itemView);
            ok = itemView.findViewById(R.id.ok);
        }
    }
}
