/*
 * Shows a poll's options as cards in a ViewPager and tracks, per option position, how many votes
 * the user picked and how many of those were already sent. Both counts live in maps of lists keyed
 * by position, where a list repeats the option once per vote, and their difference is the unsent
 * count drawn on the card. checkPosution, uncheckPosution, uncheckAllPosution and
 * setCurrentCheckPollOptions change these lists and then call notifyDataSetChanged, which rebuilds
 * every page through instantiateItem because getItemPosition returns POSITION_NONE. Taps on the
 * current page's image or shadow go to the OnVottingListener with the option and its position.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_MANY_VOTES_CHANGED;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ua.calmenia.R;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;

public class QuestionFourAdapter extends PagerAdapter implements CardAdapter {

    /**
     * The constructor puts an empty list at each position 0..getCount()-1, so get(pos) is non-null
     * for every position.
     */
    HashMap<Integer, ArrayList<Poll_options>> checkedPollOptionsMap = new HashMap<>();
    /**
     * Per position, the votes already sent, filled only by setCurrentCheckPollOptions;
     * checkedPollOptionsMap.get(pos).size() minus this list's size is the unsent count shown on
     * the card.
     */
    HashMap<Integer, ArrayList<Poll_options>> checkedCurrentPollOptionsMap = new HashMap<>();
    private final List<Poll_options> mData = new ArrayList<>();
    /**
     * One slot per option, holding the page's CardView while that page is instantiated and null
     * otherwise, so getCardViewAt can return null.
     */
    private final List<CardView> mViews = new ArrayList<>();
    /**
     * Zero until the first page is inflated, then that card's elevation is used for all later
     * pages.
     */
    private float mBaseElevation;
    private ViewPager mViewPager;
    private OnVottingListener mListener;

    private Poll mPoll;

    /**
     * Pre-sizes mViews and both maps for every option so later get(pos) and set(pos) calls find a
     * slot; a null poll or a null option list gives zero pages.
     */
    private QuestionFourAdapter(Poll poll) {
        if (poll != null && poll.getPoll_options() != null) {
            mData.addAll(poll.getPoll_options());
        }
        for (Poll_options pollOption : mData) {
            mViews.add(null);
        }
        for (int i = 0; i < mData.size(); i++) {
            checkedPollOptionsMap.put(i, new ArrayList<Poll_options>());
            checkedCurrentPollOptionsMap.put(i, new ArrayList<Poll_options>());
        }
        mPoll = poll;
    }

    public QuestionFourAdapter(Poll poll, ViewPager viewPager) {
        this(poll);
        mViewPager = viewPager;
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int pos) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_viewpager_item_many_votes_question4, container, false);
        container.addView(view);
        ViewHolder holder = new ViewHolder(view);
        // The first card inflated sets the base; with MAX_ELEVATION_FACTOR 1, each card's max
        // elevation equals it.
        if (mBaseElevation == 0) {
            mBaseElevation = holder.cardView.getCardElevation();
        }
        changeShadow(holder);
        holder.cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        final Poll_options poll_options = mData.get(pos);
        holder.title.setText(Html.fromHtml(poll_options.getName()));
        // Picks at a position are added here as mData.get(pos), so this holds whenever pos has a
        // pick. Example: 3 picked and 1 sent shows the counter with 2; 1 picked and 1 sent shows
        // the shadow without a counter.
        if (equals(poll_options, checkedPollOptionsMap.get(pos))) {
            if (checkedPollOptionsMap.get(pos).size() > checkedCurrentPollOptionsMap.get(pos).size()) {
                showCheck(holder, checkedPollOptionsMap.get(pos).size() - checkedCurrentPollOptionsMap.get(pos).size());
            } else {
                showSend(holder);
            }
        } else {
            hideCheck(holder);
        }
        // A fast connection loads the option's getMobile1 image and anything else loads
        // getMobile2; both pass the same id-based string as the second argument.
        if (Connectivity.isConnectedFast(holder.image.getContext())) {
            Glide.with(holder.image.getContext())
                    .load(new GlideUrlWithToken(poll_options.getMobile1(),
                            "poll_options_" + poll_options.getId()))
                    .into(holder.image);
        } else {
            Glide.with(holder.image.getContext())
                    .load(new GlideUrlWithToken(poll_options.getMobile2(),
                            "poll_options_" + poll_options.getId()))
                    .into(holder.image);
        }
        // Votes only from the page the pager is currently showing, so tapping a visible neighbour
        // card does nothing; pos is the captured page index.
        View.OnClickListener onClickListener = (View v) -> {
                if (mListener != null && mViewPager != null && mViewPager.getCurrentItem() == pos) {
                    mListener.onVote(poll_options, pos);
                }
        };
        // No tap handler is attached when the sent votes at pos equal max votes per artist, or
        // when the poll status is anything but 1; every page rebuild applies this check again.
        if (checkedCurrentPollOptionsMap.get(pos).size() != mPoll.getMax_votes_per_artist() &&
                mPoll.getStatus() == 1) {
            holder.image.setOnClickListener(onClickListener);
            holder.shadow.setOnClickListener(onClickListener);
        }
        mViews.set(pos, holder.cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Keeps getCardViewAt from returning a card that is no longer in the pager.
        mViews.set(position, null);
    }

    /**
     * For each position, copies the picks and removes one matching entry per sent vote, since
     * ArrayList.remove(Object) drops only the first equal element. Example: picks [A, A, A] with
     * sent [A] leave [A, A].
     */
    private ArrayList<ArrayList<Poll_options>> getCheckedPollOptionsWithoutSend() {
        ArrayList<ArrayList<Poll_options>> option = new ArrayList<ArrayList<Poll_options>>();
        for (int i = 0; i < mData.size(); i++) {
            ArrayList<Poll_options> arr = new ArrayList<Poll_options>();
            arr.addAll(checkedPollOptionsMap.get(i));

            ArrayList<Poll_options> checkedCurrentPollOptionsTemp = new ArrayList<>();
            checkedCurrentPollOptionsTemp.addAll(checkedCurrentPollOptionsMap.get(i));
            for (int j = 0; j < checkedCurrentPollOptionsTemp.size(); j++)
                arr.remove(checkedCurrentPollOptionsTemp.get(j));

            option.add(arr);
        }
        return option;
    }

    /**
     * Flattens the unsent picks in position order, one entry per vote.
     */
    public ArrayList<Poll_options> checkedPollOptionsListWithoutSend() {
        ArrayList<ArrayList<Poll_options>> temp = getCheckedPollOptionsWithoutSend();
        ArrayList<Poll_options> arr = new ArrayList<Poll_options>();
        for (ArrayList<Poll_options> items : temp) {
            arr.addAll(items);
        }
        return arr;
    }

    /**
     * Returns the sent votes from checkedCurrentPollOptionsMap, not the picks, flattened in
     * position order.
     */
    public ArrayList<Poll_options> checkedPollOptionsList() {
        ArrayList<Poll_options> option = new ArrayList<Poll_options>();
        for (int i = 0; i < mData.size(); i++) {
            option.addAll(checkedCurrentPollOptionsMap.get(i));
        }
        return option;
    }

    public int checkedPollOptionswWithoutSendSize() {
        return checkedPollOptionsListWithoutSend().size();
    }

    public void setVottingListener(OnVottingListener listener) {
        mListener = listener;
    }

    /**
     * Adds one more pick at pos, up to max votes per artist; further calls change nothing. The
     * toast branch is taken only for SMS polls when another position has picks and pos has none.
     * Every call redraws all pages.
     */
    public void checkPosution(int pos) {
        if (mPoll.getSms_vote() && checkedPollOptionsSize() > 0 && checkedPollOptionsSize(pos) == 0) {
            Toast.makeText(mViewPager.getContext(), "Можна вибрати одного учасника", Toast.LENGTH_SHORT).show();
        } else {
            Poll_options item = mData.get(pos);
            if (checkedPollOptionsMap.get(pos).size() < mPoll.getMax_votes_per_artist())
                putInHashMap(checkedPollOptionsMap, item, pos);
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the last pick at pos when there is one; with none, the picks stay as they are and the
     * pages still redraw.
     */
    public void uncheckPosution(int pos) {
        if (mPoll.getSms_vote() && checkedPollOptionsMap.size() == 1 && checkedPollOptionsMap.get(pos) == null) {
            Toast.makeText(mViewPager.getContext(), "Можна вибрати одного учасника", Toast.LENGTH_SHORT).show();
        } else {
            if (checkedPollOptionsMap.get(pos).size() >= 1) {
                checkedPollOptionsMap.get(pos).remove(checkedPollOptionsMap.get(pos).size() - 1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends item to the list at pos, creating the list when pos has no key; duplicates are kept
     * because each entry counts as one vote.
     */
    private void putInHashMap(HashMap<Integer, ArrayList<Poll_options>> map, Poll_options item, int pos) {
        if (map.containsKey(pos)) {
            map.get(pos).add(item);
            map.put(pos, map.get(pos));
        } else {
            ArrayList<Poll_options> arr = new ArrayList<Poll_options>();
            arr.add(item);
            map.put(pos, arr);
        }
    }

    private boolean equals(Poll_options poll_options, ArrayList<Poll_options> checkedPollOptions) {
        if (checkedPollOptions.size() != 0) {
            Iterator<Poll_options> iterator = checkedPollOptions.iterator();
            while (iterator.hasNext()) {
                Poll_options item = iterator.next();
                if (item.equals(poll_options))
                    return true;
            }
        }
        return false;
    }

    /**
     * Resets both maps so that picks equal sent votes, leaving no unsent votes. Each incoming
     * option whose id matches mData.get(i) adds that page's own option object to both maps, once
     * per matching entry, so an id given twice counts as two votes.
     */
    public void setCurrentCheckPollOptions(ArrayList<Poll_options> poll_optionses) {
        for (int i = 0; i < mData.size(); i++) {
            checkedCurrentPollOptionsMap.get(i).clear();
            checkedPollOptionsMap.get(i).clear();
            for (Poll_options poll_options : poll_optionses) {
                if (poll_options.getId() == mData.get(i).getId()) {
                    putInHashMap(checkedPollOptionsMap, mData.get(i), i);
                    putInHashMap(checkedCurrentPollOptionsMap, mData.get(i), i);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties every list but keeps the keys. Afterwards checkedPollOptionsMap.get(pos) is an empty
     * list for every position.
     */
    public void uncheckAllPosution() {
        for (ArrayList<Poll_options> list : checkedPollOptionsMap.values()) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Hides both the shadow overlay and the vote counter, which is used for pages with no picks.
     */
    public void hideCheck(ViewHolder holder) {
        holder.shadow.setVisibility(View.INVISIBLE);
        holder.cointsvotes.setVisibility(View.INVISIBLE);
    }

    public int checkedPollOptionsSize(int pos) {
        return checkedPollOptionsMap.get(pos).size();
    }

    public int checkedCurrentPollOptionsSize(int pos) {
        return checkedCurrentPollOptionsMap.get(pos).size();
    }

    /**
     * Total picks across all positions, including ones already sent;
     * checkedPollOptionsListWithoutSend gives only the unsent ones.
     */
    public int checkedPollOptionsSize() {
        int size = 0;
        for (int i = 0; i < mData.size(); i++) {
            size += checkedPollOptionsMap.get(i).size();
        }
        return size;
    }

    public int checkedCurrentPollOptionsSize() {
        int size = 0;
        for (int i = 0; i < mData.size(); i++) {
            size += checkedCurrentPollOptionsMap.get(i).size();
        }
        return size;
    }

    /**
     * Shows the overlay and the counter with count; a count of 1 gets the singular label and any
     * other count gets the other label.
     */
    public void showCheck(ViewHolder holder, int count) {
        holder.shadow.setVisibility(View.VISIBLE);
        holder.cointsvotes.setVisibility(View.VISIBLE);
        if (count == 1) {
            holder.cointValue.setText(String.valueOf(count));
            holder.cointValueTitle.setText("Голос");
        } else {
            holder.cointValue.setText(String.valueOf(count));
            holder.cointValueTitle.setText("Голоса");
        }
    }

    /**
     * Overlay without a counter, used when every pick at the position has been sent.
     */
    public void showSend(ViewHolder holder) {
        holder.shadow.setVisibility(View.VISIBLE);
        holder.cointsvotes.setVisibility(View.INVISIBLE);
    }

    /**
     * Needs getFillcolor to hold at least two comma-separated entries that Color.parseColor
     * accepts, such as "#FF0000, #0000FF"; entries are trimmed, any extra ones are ignored, and a
     * null value leaves the background unchanged.
     */
    public void changeShadow(ViewHolder holder) {
        String colors = mPoll.getFillcolor();
        if (colors != null) {
            String[] arrColors = colors.split(",");
            String color1 = arrColors[0].trim();
            String color2 = arrColors[1].trim();
            View view = holder.shadow.findViewById(R.id.shadow);
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                    new int[]{Color.parseColor(color1), Color.parseColor(color2)});
            view.setBackground(gd);
        }
    }

    /**
     * Forces the pager to destroy and recreate every page on notifyDataSetChanged, which is how
     * pick changes reach the cards.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * instantiateItem returns the inflated page view itself as the key.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * View references for one page, filled by ButterKnife.bind through
     * QuestionFourAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder {

        @BindView(R.id.cardView)
        CardView cardView;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.coints_votes)
        View cointsvotes;

        @BindView(R.id.shadow)
        View shadow;

        @BindView(R.id.coint_value)
        TextView cointValue;

        @BindView(R.id.coint_value_title)
        TextView cointValueTitle;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
