/*
 * Lets the user pick which artists should leave a show and sends those picks as votes. Header,
 * artist cells and footer are chosen by position. Cell taps add or remove artists in mSelected,
 * capped by maxSelected, and redraw only that cell's mark. The footer's click then requires
 * exactly maxSelected picks and builds one Votes per pick from the stored token and poll. It posts
 * them on the default EventBus and, for a first vote, logs POST_SCORE and may show a points toast.
 * The header wording depends on whether the show's publish date falls on today in Kiev time.
 */
package ua.calmenia.ui.content.questions.question5;

import android.app.Activity;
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
import ua.calmenia.ui.content.questions.question2.OnQuestionTwoListClickListener;
import ua.calmenia.ui.login.LoginActivity;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;
import ua.calmenia.utils.Toasty;

/**
 * The "who leaves the show" vote. Position 0 is the header, then one cell per artist, and the last
 * position is the footer with the send button. Tapping cells marks up to members_to_out artists
 * in mSelected; sending posts one vote per marked artist as a TYPE5 UserVotingManyEvent.
 */
class QuestionFiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids. Any position that is neither header nor footer is an artist cell.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 1;
    private static final int ITEM_VIEW_TYPE_ITEM = 2;
    private static final int ITEM_VIEW_TYPE_FOOTER = 3;

    /**
     * The only members_to_out values with header text. For other values bindHeader leaves the
     * title as it was.
     */
    private static final int ONE_SELECTED_MEMBERS = 1;
    private static final int TWO_SELECTED_MEMBERS = 2;
    /**
     * Milliseconds per day.
     */
    private static final long DAY_DIVIDER = 86400000L;
    /**
     * The publish date comes in seconds.
     */
    private static final int MILISECONDS_DIVIDER = 1000;
    /**
     * The zone whose calendar day decides the header wording, with its daylight-saving shifts
     * taken in through getOffset.
     */
    private static final String TIMEZONE_EUROPE_KIEV = "Europe/Kiev";

    private final Show mShow;
    private final ArrayList<Poll_options> mArtists;
    private final Poll mPoll;
    private final SharedPreferencesHelper mSharedPreferencesHelper;
    private final Activity mActivity;
    private final boolean isUserVote;
    /**
     * Copied once from members_to_out. It both caps the marks and sets the exact count needed to
     * send.
     */
    private final int maxSelected;
    private OnQuestionTwoListClickListener mListener;

    /**
     * Artists the user has marked, in tap order.
     */
    final ArrayList<Poll_options> mSelected = new ArrayList<>();

    /**
     * The artists list is kept as given; position i + 1 shows mArtists index i.
     */
    public QuestionFiveAdapter(Show show, ArrayList<Poll_options> artists, Poll poll,
                               SharedPreferencesHelper sharedPreferencesHelper, Activity activity,
                               boolean isUserVote) {
        mShow = show;
        mArtists = artists;
        mPoll = poll;
        mSharedPreferencesHelper = sharedPreferencesHelper;
        mActivity = activity;
        this.isUserVote = isUserVote;
        maxSelected = poll.getMembers_to_out();
    }

    public void setListener(OnQuestionTwoListClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            return new ViewHolderHeader(inflater.inflate(R.layout.item_judge_header, parent, false));
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            return new ViewHolderFooter(inflater.inflate(R.layout.item_judge_footer, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_judge, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            bindHeader((ViewHolderHeader) holder);
            return;
        }
        if (isFooter(position)) {
            bindFooter((ViewHolderFooter) holder);
            return;
        }
        // Position 1 maps to mArtists index 0, and the last artist sits just before the footer.
        bindArtist((ViewHolder) holder, mArtists.get(position - 1));
    }

    /**
     * The title asks for one or two artists, worded for a show on today or on another day.
     */
    private void bindHeader(ViewHolderHeader holder) {
        // today is recomputed against the clock each time the header is bound.
        boolean today = isShowToday(mShow.getPublishedDate());
        if (maxSelected == TWO_SELECTED_MEMBERS) {
            holder.title.setText(today ? R.string.who_left_show_2 : R.string.who_left_show_2_not_now);
        } else if (maxSelected == ONE_SELECTED_MEMBERS) {
            holder.title.setText(today ? R.string.who_left_show_1 : R.string.who_left_show_1_not_now);
        }
    }

    /**
     * Without a token the login screen opens. Otherwise exactly members_to_out artists must be
     * marked; then the votes are posted and the button is disabled.
     */
    private void bindFooter(ViewHolderFooter holder) {
        holder.ok.setOnClickListener(v -> {
            if (mSharedPreferencesHelper.getToken() == null) {
                // The Intent is built from the hosting activity, while the view's context starts
                // it.
                v.getContext().startActivity(new Intent(mActivity, LoginActivity.class));
                return;
            }
            // Example: with members_to_out 2 and one artist marked, the toast appears and nothing
            // is sent.
            if (mSelected.size() != maxSelected) {
                Toast.makeText(v.getContext(), v.getContext().getString(R.string.choose_participant), Toast.LENGTH_SHORT).show();
                return;
            }
            holder.ok.setEnabled(false);
            ArrayList<Votes> votes = new ArrayList<>();
            // One vote per marked artist, in the order they were tapped.
            for (Poll_options selected : mSelected) {
                votes.add(userVotes(selected.getId()));
            }
            EventBus.getDefault().post(new UserVotingManyEvent(votes, TypePoll.TYPE5));

            // The first vote on this poll is scored; a changed answer is not.
            if (!isUserVote) {
                Bundle bundle = new Bundle();
                bundle.putInt("SCORE", mPoll.getId());
                bundle.putString("LEVEL", "poll");
                FirebaseAnalytics.getInstance(v.getContext()).logEvent("POST_SCORE", bundle);
                Answers.getInstance().logCustom(new CustomEvent("POST_SCORE")
                        .putCustomAttribute("SCORE", mPoll.getId())
                        .putCustomAttribute("LEVEL", "poll"));
                // The toast shows only the first marked artist's points, even when two votes are
                // sent.
                if (mSelected.get(0).getPoints() != 0) {
                    new Toasty(mShow.getProgram()).makeText(v.getContext(),
                            String.format(v.getContext().getString(R.string.get_points_question), mSelected.get(0).getPoints()),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The mark (check and shade) and mSelected change together. At the limit a tap can only unmark.
     */
    private void bindArtist(final ViewHolder holder, final Poll_options artist) {
        holder.name.setText(Html.fromHtml(artist.getName()));
        // A fast connection loads the mobile1 image, otherwise mobile2. The request is wrapped in
        // a GlideUrlWithToken together with a string made from the artist id.
        String url = Connectivity.isConnectedFast(holder.mobile.getContext()) ? artist.getMobile1() : artist.getMobile2();
        Glide.with(holder.mobile.getContext())
                .load(new GlideUrlWithToken(url, "poll_options_" + artist.getId()))
                .into(holder.mobile);

        // Holders are reused, so the mark is restored from mSelected before a listener is
        // attached.
        boolean selected = mSelected.contains(artist);
        holder.check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.shadow.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

        // Example with maxSelected 2 and [A, B]: tapping C does nothing, tapping A leaves [B],
        // then tapping C gives [B, C]. Only this holder's views change; no other row is redrawn.
        holder.top.setOnClickListener(v -> {
            if (mSelected.contains(artist)) {
                mSelected.remove(artist);
                holder.check.setVisibility(View.INVISIBLE);
                holder.shadow.setVisibility(View.INVISIBLE);
            } else if (mSelected.size() < maxSelected) {
                mSelected.add(artist);
                holder.check.setVisibility(View.VISIBLE);
                holder.shadow.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds one Votes: the stored token as uuid, the poll id, the option id and the poll's type
     * name.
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
     * Compares calendar days in Kiev time.
     */
    private boolean isShowToday(long showPublishTime) {
        // Seconds become milliseconds for comparison with currentTimeMillis.
        long show = showPublishTime * MILISECONDS_DIVIDER;
        long now = System.currentTimeMillis();
        TimeZone tz = TimeZone.getTimeZone(TIMEZONE_EUROPE_KIEV);
        // Each instant is shifted by Kiev's offset at that moment and integer-divided by a day to
        // get a local day number. Example with a +2 h offset: 86,000,000 ms is 23:53:20 UTC.
        // Adding 7,200,000 gives 93,200,000, which divides to day 1, the day after UTC's day 0.
        return (show + tz.getOffset(show)) / DAY_DIVIDER == (now + tz.getOffset(now)) / DAY_DIVIDER;
    }

    /**
     * Example: two artists give four rows: header 0, artists 1 and 2, footer 3.
     */
    @Override
    public int getItemCount() {
        // The artists plus the header and the footer.
        return mArtists.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first. Since there are always at least two rows, 0 is never the
        // footer.
        if (isHeader(position)) {
            return ITEM_VIEW_TYPE_HEADER;
        } else if (isFooter(position)) {
            return ITEM_VIEW_TYPE_FOOTER;
        }
        return ITEM_VIEW_TYPE_ITEM;
    }

    private boolean isHeader(int position) {
        return position == 0;
    }

    private boolean isFooter(int position) {
        // Follows getItemCount, so it tracks the size of mArtists.
        return position == getItemCount() - 1;
    }

    /**
     * Cell views: top receives taps, check and shadow show the mark, and mobile shows the photo.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView mobile;
        final ImageView check;
        final ImageView shadow;
        final LinearLayout top;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            mobile = itemView.findViewById(R.id.mobile);
            check = itemView.findViewById(R.id.check);
            shadow = itemView.findViewById(R.id.shadow);
            top = itemView.findViewById(R.id.top);
        }
    }

    /**
     * Header cell; bindHeader sets its title.
     */
    static class ViewHolderHeader extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolderHeader(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
        }
    }

    /**
     * Footer cell with the send button wired in bindFooter.
     */
    static class ViewHolderFooter extends RecyclerView.ViewHolder {
        final Button ok;

        ViewHolderFooter(View itemView) {
            super(itemView);
            ok = itemView.findViewById(R.id.ok);
        }
    }
}
