/*
 * Shows a poll as a list: a header titled by how many members leave and whether the show aired
 * today, one row per option, and a footer that submits the vote. Taps on rows fill mSelected up to
 * the poll's members-to-out count, and row visibility is kept in step with that list. The footer
 * checks login and the selection count, then posts one UserVotingManyEvent carrying a vote per
 * selected option. Only a first-time vote logs analytics and may show a points toast.
 */
package ua.calmenia.ui.content.questions.question2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.TimeZone;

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
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;
import ua.calmenia.utils.Toasty;

class QuestionTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header, row and footer view types; getItemViewType and onCreateViewHolder must agree on
     * them.
     */
    private final int ITEM_VIEW_TYPE_HEADER = 1;
    private final int ITEM_VIEW_TYPE_ITEM = 2;
    private final int ITEM_VIEW_TYPE_FOOTER = 3;


    private final Poll mPoll;
    private final Context mContext;
    /**
     * How many options must be chosen, taken once from the poll; it caps selection and is the
     * exact count the footer demands.
     */
    private final int maxSelected;
    private ArrayList<Poll_options> mJudges = new ArrayList<>();
    private OnQuestionTwoListClickListener mListener;


    private final SharedPreferencesHelper mSharedPreferencesHelper;
    /**
     * Chosen options, shared by every row's click handler and the footer. It outlives row
     * recycling, so a row scrolled back into view is redrawn as selected.
     */
    final ArrayList<Poll_options> mSelected = new ArrayList<>();


    public static final int ONE_SELECTED_MEMBERS = 1;
    public static final int TWO_SELECTED_MEMBERS = 2;

    /**
     * Milliseconds in a day, used to turn local epoch time into a day index.
     */
    public static final long DAY_DIVIDER = 86400000L;
    /**
     * Multiplier that turns the show's publish time from seconds into milliseconds.
     */
    public static final int MILISECONDS_DIVIDER = 1000;
    public static final String TIMEZONE_EUROPE_KIEV = "Europe/Kiev";

    private final Show show;
    /**
     * True when the user has voted in this poll before; a repeat vote still posts the event but
     * skips analytics and the points toast.
     */
    private boolean isUserVote = false;

    /**
     * UserVote is unboxed into a primitive, so it must not be null.
     */
    public QuestionTwoAdapter(final ArrayList<Poll_options> judges, Poll poll, SharedPreferencesHelper sharedPreferencesHelper, Context context, Boolean UserVote, Show show) {
        mJudges = judges;
        mPoll = poll;
        mSharedPreferencesHelper = sharedPreferencesHelper;
        mContext = context;
        maxSelected = mPoll.getMembers_to_out();
        isUserVote = UserVote;
        this.show = show;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_judge_header,
                    parent, false);
            return new ViewHolderHeader(view);
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_judge_footer,
                    parent, false);
            return new ViewHolderFooter(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_judge, parent,
                false);
        return new ViewHolder(view);
    }

    /**
     * Compares day indices in Kyiv local time rather than UTC. The offset is taken at each
     * instant, so daylight saving is handled per date. Example: a show published at 23:30 UTC in
     * winter, with a +2 hour offset, lands at 01:30 local, and its day index is the following
     * day's.
     */
    private Boolean isShowToday(long showPublishTime) {
        long now = System.currentTimeMillis();

        showPublishTime = showPublishTime * MILISECONDS_DIVIDER;
        final TimeZone tz = TimeZone.getTimeZone(TIMEZONE_EUROPE_KIEV);
        long showEpochWithTimeZone = showPublishTime + tz.getOffset(showPublishTime);
        long nowEpochWithTimeZone = now + tz.getOffset(now);

        // Integer division drops the time of day, so any two instants on the same local calendar
        // day give equal results.
        return showEpochWithTimeZone / DAY_DIVIDER == nowEpochWithTimeZone / DAY_DIVIDER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;
            // Only members-to-out values of one and two set a title; any other value leaves the
            // header text as the layout has it.
            if (maxSelected == TWO_SELECTED_MEMBERS && isShowToday(show.getPublishedDate())) {
                viewHolderHeader.title
                        .setText(viewHolderHeader.title.getContext().getString(R.string.who_left_show_2));
            } else if (maxSelected == TWO_SELECTED_MEMBERS && !isShowToday(show.getPublishedDate())) {
                viewHolderHeader.title
                        .setText(viewHolderHeader.title.getContext().getString(R.string.who_left_show_2_not_now));
            }
            if (maxSelected == ONE_SELECTED_MEMBERS && isShowToday(show.getPublishedDate())) {
                viewHolderHeader.title
                        .setText(viewHolderHeader.title.getContext().getString(R.string.who_left_show_1));
            } else if (maxSelected == ONE_SELECTED_MEMBERS && !isShowToday(show.getPublishedDate())) {
                viewHolderHeader.title
                        .setText(viewHolderHeader.title.getContext().getString(R.string.who_left_show_1_not_now));
            }
            return;
        }
        if (isFooter(position)) {
            ViewHolderFooter viewHolderFooter = (ViewHolderFooter) holder;
            // The handler is set on every bind of the footer. A missing token sends the user to
            // login; a count other than the required one only shows a hint. After a valid submit
            // the button stays disabled, since nothing here enables it again.
            viewHolderFooter.ok.setOnClickListener(v -> {
                ArrayList<Votes> votes = new ArrayList<>();

                if (mSharedPreferencesHelper.getToken() != null) {
                    if (mSelected.size() != mPoll.getMembers_to_out()) {
                        Toast.makeText(((ViewHolderFooter) holder).ok.getContext(), ((ViewHolderFooter) holder).ok.getContext().getString(R.string.choose_participant), Toast.LENGTH_SHORT).show();
                    } else {
                        ((ViewHolderFooter) holder).ok.setEnabled(false);
                        // One Votes per chosen option, all sharing the user token, poll id and
                        // poll type name.
                        for (int i = 0; i < mSelected.size(); i++) {
                            votes.add(userVotes(mSelected.get(i).getId()));

                        }
                        EventBus.getDefault().post(new UserVotingManyEvent(votes, TypePoll.TYPE2));

                        if (!isUserVote) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("SCORE", mPoll.getId());
                            bundle.putString("LEVEL", "poll");

                            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(holder.itemView.getContext());
                            firebaseAnalytics.logEvent("POST_SCORE", bundle);

                            Answers.getInstance().logCustom(new CustomEvent("POST_SCORE")
                                    .putCustomAttribute("SCORE", mPoll.getId())
                                    .putCustomAttribute("LEVEL", "poll"));

                            // Points come from the first chosen option only; a nonzero value is
                            // formatted into the toast text.
                            if (mSelected.get(0).getPoints() != 0) {
                                new Toasty(show.getProgram()).makeText(holder.itemView.getContext(), String.format(holder.itemView.getContext().getString(R.string.get_points_question), mSelected.get(0).getPoints()), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {
                    v.getContext().startActivity(new Intent(mContext, LoginActivity.class));
                }
            });

            return;
        }

        final ViewHolder viewHolder = (ViewHolder) holder;

        // Row positions start at one because the header takes position zero, so judge index is
        // position minus one.
        final Poll_options judgeFromData = getItem(position - 1);


        String name = judgeFromData.getName();

        viewHolder.name.setText(Html.fromHtml(name));

        // Uses Poll_options equality to test membership, which restores the check and shadow state
        // on rebind.
        final boolean selected = mSelected.contains(judgeFromData);
        viewHolder.check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        viewHolder.shadow.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);


        // On a fast connection the image comes from getMobile1, otherwise from getMobile2. Both
        // requests pass the same second argument built from the option id.
        if (Connectivity.isConnectedFast(viewHolder.mobile1.getContext())) {
            Glide.with(viewHolder.mobile1.getContext()).load(new GlideUrlWithToken(judgeFromData.getMobile1(), "poll_options_" + judgeFromData.getId()))
                    .into(viewHolder.mobile1);
        } else {
            Glide.with(viewHolder.mobile1.getContext()).load(new GlideUrlWithToken(judgeFromData.getMobile2(), "poll_options_" + judgeFromData.getId()))
                    .into(viewHolder.mobile1);
        }


        // The shadow's visibility stands for the row's selected state. When the list is full, only
        // a selected row can be tapped off; unselected rows ignore taps. Otherwise the tap flips
        // check and shadow, and the new shadow state decides add or remove. Example with two to
        // choose: pick A and B, a tap on C is ignored, a tap on A removes it, and C can then be
        // added.
        viewHolder.top.setOnClickListener(v -> {

            if (mSelected.size() >= maxSelected) {
                if (viewHolder.shadow.getVisibility() == View.VISIBLE) {
                    viewHolder.check.setVisibility((viewHolder.check.getVisibility() == View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
                    viewHolder.shadow.setVisibility((viewHolder.shadow.getVisibility() == View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
                    mSelected.remove(judgeFromData);
                }
            } else {
                viewHolder.check.setVisibility((viewHolder.check.getVisibility() == View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
                viewHolder.shadow.setVisibility((viewHolder.shadow.getVisibility() == View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
                if (viewHolder.shadow.getVisibility() == View.INVISIBLE) {
                    mSelected.remove(judgeFromData);
                } else {
                    mSelected.add(judgeFromData);
                }
            }
        });

    }

    /**
     * Builds one vote for the given option from the stored token and the poll's id and type name.
     */
    private Votes userVotes(final int optionId) {
        Votes votes = new Votes();

        votes.setUuid(mSharedPreferencesHelper.getToken());
        votes.setPollId(mPoll.getId());
        votes.setOptionId(optionId);
        votes.setTypeName(mPoll.getType_name());

        return votes;
    }

    @Override
    public int getItemCount() {
        // The two extra items are the header and the footer, so an empty option list still shows
        // both.
        return mJudges.size() + 1 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return ITEM_VIEW_TYPE_HEADER;
        } else if (isFooter(position)) {
            return ITEM_VIEW_TYPE_FOOTER;
        }
        return ITEM_VIEW_TYPE_ITEM;
    }

    private Poll_options getItem(int position) {
        return mJudges.get(position);
    }


    private boolean isHeader(int position) {
        return position == 0;
    }

    private boolean isFooter(int position) {
        // With n options the footer sits at position n + 1.
        return position == getItemCount() - 1;
    }


    /**
     * Holds one option row; ButterKnife fills the five fields when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.mobile)
        ImageView mobile1;
        @BindView(R.id.check)
        ImageView check;
        @BindView(R.id.shadow)
        ImageView shadow;
        @BindView(R.id.top)
        LinearLayout top;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the header's title and instruction views, bound in the constructor.
     */
    public class ViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.title_tv)
        TextView title;
        @BindView(R.id.instuction_tv)
        TextView instuction;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the footer's submit button and time text, bound in the constructor.
     */
    public class ViewHolderFooter extends RecyclerView.ViewHolder {
        @BindView(R.id.ok)
        Button ok;
        @BindView(R.id.time_left)
        TextView textLeft;

        public ViewHolderFooter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Returns whatever was last passed to setListener, or null before any call.
     */
    public OnQuestionTwoListClickListener getListener() {
        return mListener;
    }

    public void setListener(OnQuestionTwoListClickListener listener) {
        mListener = listener;
    }
}
