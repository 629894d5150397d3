/*
 * Shows a poll in a RecyclerView as one header row, one row per poll option, and one footer row
 * with a submit button. Tapping an option row adds it to or removes it from mSelected. The number
 * of picks is capped at the poll's members_to_out value, and that cap is never higher than
 * MAX_VALUE_OF_PARTICIPANT. The footer button first checks for a stored token and, where the poll
 * requires it, a phone number. It then requires exactly maxSelected picks, turns them into Votes
 * and posts a single UserVotingManyEvent on the default EventBus. Row positions are shifted by one
 * throughout: option index equals position minus 1.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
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

import org.greenrobot.eventbus.EventBus;

import ua.calmenia.R;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.api.models.vote.Votes;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.events.UserVotingManyEvent;
import ua.calmenia.ui.confirm_phone_number.ConfirmationPhoneActivity;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.detailinformation.DetailInfoActivity;
import ua.calmenia.ui.content.questions.TypePoll;
import ua.calmenia.ui.login.LoginActivity;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;
import ua.calmenia.utils.Toasty;

class QuestionTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_DETAIL_INFO = "extra:detail_info";

    public static final int MILISECONDS_DIVIDER = 1000;
    /**
     * 1000 * 24 * 60 * 60 gives 86,400,000 milliseconds in one day, which fits in an int before
     * the widening to long.
     */
    public static final long DAY_DIVIDER = MILISECONDS_DIVIDER * 24 * 60 * 60;
    public static final String TIME_ZONE_KYIV = "Europe/Kiev";
    /**
     * Upper bound for maxSelected. A poll that asks for 5 members still lets the user pick only 2.
     */
    public static final int MAX_VALUE_OF_PARTICIPANT = 2;
    public static final int DURATION_MILLIS_ANIMATION = 300;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. The two
     * methods must agree on these codes.
     */
    private final int ITEM_VIEW_TYPE_HEADER = 1;
    private final int ITEM_VIEW_TYPE_ITEM = 2;
    private final int ITEM_VIEW_TYPE_FOOTER = 3;

    private final Poll mPoll;
    private final SharedPreferencesHelper mSharedPreferencesHelper;
    private final Context mContext;
    private final Show show;
    /**
     * Options the user has picked, in tap order. Row rendering, the tap toggles and the footer's
     * vote list all read this one list.
     */
    final ArrayList<Poll_options> mSelected = new ArrayList<>();
    /**
     * True when the poll was already voted on. The footer then skips the analytics events and the
     * points toast.
     */
    private boolean isUserVote = false;
    /**
     * Exact number of picks the footer demands. For example, members_to_out 1 gives 1, and
     * members_to_out 4 is capped to 2.
     */
    private int maxSelected;

    public QuestionTwoAdapter(Poll poll, SharedPreferencesHelper sharedPreferencesHelper, Context context, Boolean voted, Show show){
        mPoll = poll;
        mSharedPreferencesHelper = sharedPreferencesHelper;
        mContext = context;
        maxSelected = mPoll.getMembers_to_out();
        if(mPoll.getMembers_to_out() > MAX_VALUE_OF_PARTICIPANT){
            maxSelected = MAX_VALUE_OF_PARTICIPANT;
        }
        isUserVote = voted;
        this.show = show;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than header or footer inflates an option row.
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_judge_choose_artist_header, parent, false);
            return new ViewHolderHeader(view);
        }
        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_judge_footer, parent, false);
            return new ViewHolderFooter(view);
        }
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_judge, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (isHeader(position)) {
            ViewHolderHeader vh = ((ViewHolderHeader) viewHolder);
            vh.title.setText(mPoll.getTitle());
            // The subtitle view only becomes visible when the poll has a subtitle. With a null
            // subtitle its layout default visibility is left unchanged.
            if(mPoll.getSubtitle() != null){
                vh.subTitle.setVisibility(View.VISIBLE);
                vh.subTitle.setText(mPoll.getSubtitle());
            }
            return;
        }

        if(isFooter(position)){
            final  ViewHolderFooter vh = ((ViewHolderFooter) viewHolder);
            vh.ok.setText(mPoll.getTextButton());
            // Checks run in order: login token, then phone, then pick count. Each failed check
            // ends the click without posting anything.
            vh.ok.setOnClickListener(view -> {
                ArrayList<Votes> votes = new ArrayList<>();
                // Without a token the user is sent to LoginActivity instead of voting.
                if (mSharedPreferencesHelper.getToken() != null) {

                    // The phone screen opens only for polls with getRequirePhone true and no
                    // stored phone. Otherwise the click goes on to the vote.
                    if (mPoll.getRequirePhone() && mSharedPreferencesHelper.getPhone() == null) {
                        view.getContext().startActivity(new Intent(mContext, ConfirmationPhoneActivity.class));
                    }else {
                        // A count other than exactly maxSelected shows a toast and returns, so the
                        // button stays enabled. With maxSelected 2, one pick is refused. Once the
                        // count matches, the button is disabled, and a disabled button gets no
                        // more clicks.
                        if(mSelected.size() != maxSelected){
                            Toast.makeText(((ViewHolderFooter) viewHolder).ok.getContext(), ((ViewHolderFooter) viewHolder).ok.getContext().getString(R.string.choose_participant), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ((ViewHolderFooter) viewHolder).ok.setEnabled(false);
                        // One Votes is built per picked option, in the order the options were
                        // tapped.
                        if (mSelected.size() != 0) {

                            for (int i=0;i<mSelected.size(); i++){
                                votes.add(userVote(mSelected.get(i).getId()));
                            }
                        }
                        // Votes are not sent from here. They are posted as one event tagged TYPE2
                        // for an EventBus subscriber to handle.
                        EventBus.getDefault().post(new UserVotingManyEvent(votes, TypePoll.TYPE2));
                        // The first vote on a poll logs a POST_SCORE event with the poll id, to
                        // both analytics libraries.
                        if(!isUserVote) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("SCORE", mPoll.getId());
                            bundle.putString("LEVEL", "vote");
                            FirebaseAnalytics.getInstance(viewHolder.itemView.getContext()).logEvent("POST_SCORE", bundle);
                            /******************FABRIC **************************/
                            Answers.getInstance().logCustom(new CustomEvent("POST_SCORE").putCustomAttribute("SCORE", mPoll.getId()).putCustomAttribute("LEVEL", "vote"));
                            // Only the first picked option's points are shown. A value of 0 means
                            // no toast.
                            if(mSelected.size()>0 && mSelected.get(0).getPoints()!=0) {
                                new Toasty(show.getProgram())
                                        .makeText(viewHolder.itemView.getContext(), String.format(viewHolder.itemView.getContext().getString(R.string.get_points_question), mSelected.get(0).getPoints()), Toast.LENGTH_LONG)
                                        .show();
                            }
                        }

                    }
                }else {
                    view.getContext().startActivity(new Intent(mContext, LoginActivity.class));
                }
            });
            return;
        }


        final ViewHolder holder = ((ViewHolder) viewHolder);
        // Position 0 is the header, so position 3 shows option index 2.
        final  Poll_options item = getItem(position - 1);
        holder.name.setText(Html.fromHtml(item.getName()));
        // A recycled row takes its picked state from mSelected, not from the previous option.
        final boolean picked = mSelected.contains(item);
        // Check mark and shadow together mark a row as picked. The tap handler below reads
        // shadow's visibility as the picked state.
        holder.check.setVisibility(picked ? View.VISIBLE : View.INVISIBLE);
        holder.shadow.setVisibility(picked ? View.VISIBLE : View.INVISIBLE);
        // Clearing first removes a collapse left on a recycled view by the option it showed
        // before.
        holder.detailInfo.clearAnimation();
        if (picked) {
            // A zero-duration shrink with fill-after shows detailInfo already collapsed for a
            // picked row, without any visible animation.
            ScaleAnimation shrunk = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
            shrunk.setDuration(0);
            shrunk.setFillAfter(true);
            holder.detailInfo.startAnimation(shrunk);
        }
        // The details button appears only when the poll allows details. It opens
        // DetailInfoActivity with this option and the show as extras.
        if(mPoll.isShowDetails()){
            holder.detailInfo.setVisibility(View.VISIBLE);
            holder.detailInfo.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, DetailInfoActivity.class);
            intent.putExtra(BUNDLE_DETAIL_INFO, item);
            intent.putExtra(BUNDLE_SHOW, show);
            mContext.startActivity(intent);
        });
        }else {
            holder.detailInfo.setVisibility(View.INVISIBLE);
        }
            // On a fast connection the getMobile1 image URL is loaded, otherwise getMobile2. Both
            // go into the same view. The second argument is built from the option id, so id 17
            // gives poll_options_17.
            if(Connectivity.isConnectedFast(holder.mobile1.getContext())){
                Glide.with(holder.mobile1.getContext())
                        .load(new GlideUrlWithToken(item.getMobile1(), "poll_options_" + item.getId())).into(holder.mobile1);
            }else {
                Glide.with(holder.mobile1.getContext())
                        .load(new GlideUrlWithToken(item.getMobile2(), "poll_options_" + item.getId())).into(holder.mobile1);
            }
            // The tap handler toggles this row's pick. It collapses detailInfo when the row is
            // picked and grows it back when the row is unpicked, and keeps mSelected in step.
            holder.top.setOnClickListener(view -> {
                // When the limit is reached, only a tap on a picked row, one with its shadow
                // visible, has an effect, and it unpicks that row. With maxSelected 2 and two
                // picks, tapping a third row does nothing.
                if(mSelected.size() >= maxSelected){
                    if(holder.shadow.getVisibility() == View.VISIBLE) {
                        holder.check.setVisibility(holder.check.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                        holder.shadow.setVisibility(holder.shadow.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                        if(holder.detailInfo.getVisibility() == View.VISIBLE) {
                            ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
                            scale.setDuration(DURATION_MILLIS_ANIMATION);
                            holder.detailInfo.startAnimation(scale);
                            scale.setFillAfter(true);
                        }
                        mSelected.remove(item);
                    }
                }else {
            holder.check.setVisibility(holder.check.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            holder.shadow.setVisibility(holder.shadow.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);

            // The visibilities have just been flipped, so a now-invisible shadow means the row was
            // picked and is now unpicked.
            if (holder.shadow.getVisibility() == View.INVISIBLE) {
                if(holder.detailInfo.getVisibility() == View.VISIBLE) {
                    ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
                    scale.setDuration(DURATION_MILLIS_ANIMATION);
                    holder.detailInfo.startAnimation(scale);
                    scale.setFillAfter(true);
                }
                mSelected.remove(item);
            } else {
                if(holder.detailInfo.getVisibility() == View.VISIBLE) {
                    ScaleAnimation scale = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
                    scale.setDuration(DURATION_MILLIS_ANIMATION);
                    scale.setFillAfter(true);
                    holder.detailInfo.startAnimation(scale);
                }
                mSelected.add(item);
            }
                }
        });
    }

    /**
     * Builds one vote. The stored token is used as the uuid, and the poll's id and type name are
     * added to the given option id.
     */
    private Votes userVote(int optionId) {
        final Votes answer = new Votes();
        answer.setUuid(mSharedPreferencesHelper.getToken());
        answer.setPollId(mPoll.getId());
        answer.setOptionId(optionId);
        answer.setTypeName(mPoll.getType_name());
        return answer;
    }

    @Override
    public int getItemCount() {
        // Header and footer rows are always counted. With no poll or no option list the count is
        // 2, and 4 options give 6.
        if(mPoll == null){
            return 2;
        }
        if(mPoll.getPoll_options() == null) {
            return 2;
        }
        return mPoll.getPoll_options().size() + 2;
    }


    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return ITEM_VIEW_TYPE_HEADER;
        }
        if(isFooter(position)){
            return ITEM_VIEW_TYPE_FOOTER;
        }
        return ITEM_VIEW_TYPE_ITEM;
    }

    /**
     * Takes the option index, not the adapter position. Callers subtract the header row first.
     */
    private Poll_options getItem(int position) {
        return mPoll.getPoll_options().get(position);
    }

    /**
     * The footer is always the last row. With 4 options it is position 5, and with no options it
     * is position 1.
     */
    private boolean isFooter(int position){
        return position == getItemCount() - 1;
    }

    private OnQuestionTwoListClickListener mListener;

    public OnQuestionTwoListClickListener getListener() {
        return mListener;
    }

    public void setListener(OnQuestionTwoListClickListener mListener) {
        this.mListener = mListener;
    }

    private boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * Holder for one option row. ButterKnife fills its fields from the annotated ids when it is
     * constructed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic_name) TextView name;
        @BindView(R.id.mobile_pic) ImageView mobile1;
        @BindView(R.id.check) ImageView check;
        @BindView(R.id.shadow) ImageView shadow;
        @BindView(R.id.top) LinearLayout top;
        @BindView(R.id.detail_info) View detailInfo;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holder for the footer row with the submit button. Only ok is used by the adapter.
     */
    public class ViewHolderFooter extends RecyclerView.ViewHolder{
        @BindView(R.id.ok) Button ok;
        @BindView(R.id.time_left) TextView textLeft;

        public ViewHolderFooter(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the header row showing the poll's title and optional subtitle.
     */
    public class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv) TextView title;
        @BindView(R.id.subtitle_tv) TextView subTitle;

        public ViewHolderHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
