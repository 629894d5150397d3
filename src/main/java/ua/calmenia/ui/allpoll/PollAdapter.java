/*
 * Adapts a list of polls for a RecyclerView, with one header row at position 0 followed by one row
 * per poll. The list passed to the constructor is kept by reference, so its owner can append to it
 * and call notifyDataSetChanged. Each poll row shows the title, the formatted start date and,
 * depending on the poll's type id, zero, one or two option images loaded with Glide. For each
 * option it chooses between two image URLs by connection speed. Tapping a row passes the poll to
 * the click listener if one is set.
 */
package ua.calmenia.ui.allpoll;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import timber.log.Timber;

import ua.calmenia.R;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;
import ua.calmenia.utils.StringFormatUtils;

class PollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type ids 46 and 48 show two option images, 47 shows one, and every other id shows none.
     */
    public static final int TYPE_ARTIST_WILL_PASS = 47;
    public static final int TYPE_ARTIST_OFF = 46;
    public static final int TYPE_ARTIST_VOTE = 48;
    private static final String FORMAT_DATE = "dd.MM.yyyy  HH:mm";
    private final int ITEM_VIEW_TYPE_HEADER = 1;
    private final int ITEM_VIEW_TYPE_ITEM = 2;
    private ArrayList<Poll> mPolls = new ArrayList<Poll>();
    private OnPollClickListener mListener;

    public PollAdapter(ArrayList<Poll> polls) {
        mPolls = polls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header rows use item_poll_header and get a holder with no bound views, so
        // onBindViewHolder returns early for them.
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poll_header, parent, false);
            return new ViewHolderHeader(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poll, parent, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isHeader(position)) return;

        ViewHolder viewHolder = (ViewHolder) holder;

        // Positions are shifted by one for the header: with three polls there are four rows, and
        // position 2 shows the poll at index 1.
        final Poll poll = getItem(position - 1);
        viewHolder.name.setText(poll.getTitle());
        viewHolder.date.setText(StringFormatUtils
                .timestampToString(poll.getStart_date(), FORMAT_DATE));

        // Cancels any load still pending from the poll this recycled holder showed before, so an
        // old image cannot land on the new row. A row whose options are null keeps these cleared
        // images.
        Glide.clear(viewHolder.mobile1);
        Glide.clear(viewHolder.mobile2);
        switch (poll.getType_id()) {
            case TYPE_ARTIST_OFF:
                viewHolder.mobile1.setVisibility(View.VISIBLE);
                viewHolder.mobile2.setVisibility(View.VISIBLE);
                if (poll.getPoll_options() != null) {
                    // A fast connection loads each option's getMobile1 URL and a slower one its
                    // getMobile2 URL; the second argument is built from the option id. This branch
                    // reads options 0 and 1, so the list needs at least two entries.
                    if (Connectivity.isConnectedFast(viewHolder.mobile1.getContext())) {
                        Glide.with(viewHolder.mobile1.getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(0).getMobile1(),
                                "poll_options_" + poll.getPoll_options().get(0).getId()))
                                .into(viewHolder.mobile1);
                        Glide.with(viewHolder.mobile2.getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(1).getMobile1(),
                                "poll_options_" + poll.getPoll_options().get(1).getId()))
                                .into(viewHolder.mobile2);
                    } else {
                        Glide.with(viewHolder.mobile1.getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(0).getMobile2(),
                                "poll_options_" + poll.getPoll_options().get(0).getId()))
                                .into(viewHolder.mobile1);
                        Glide.with(viewHolder.mobile2.getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(1).getMobile2(),
                                "poll_options_" + poll.getPoll_options().get(1).getId()))
                                .into(viewHolder.mobile2);
                    }
                }
                break;
            case TYPE_ARTIST_WILL_PASS:
                viewHolder.mobile1.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the second image's space in the layout, and only option 0 is
                // read here.
                viewHolder.mobile2.setVisibility(View.INVISIBLE);
                if (poll.getPoll_options() != null) {
                    if (Connectivity.isConnectedFast(viewHolder.mobile1.getContext())) {
                        Glide.with(viewHolder.mobile1.getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(0).getMobile1(),
                                "poll_options_" + poll.getPoll_options().get(0).getId()))
                                .into(viewHolder.mobile1);
                    } else {
                        Glide.with(viewHolder.mobile1.getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(0).getMobile2(),
                                "poll_options_" + poll.getPoll_options().get(0).getId()))
                                .into(viewHolder.mobile1);
                    }
                }
                break;
            // Loads exactly as type 46 does.
            case TYPE_ARTIST_VOTE:
                viewHolder.mobile1.setVisibility(View.VISIBLE);
                viewHolder.mobile2.setVisibility(View.VISIBLE);
                if (poll.getPoll_options() != null) {
                    if (Connectivity.isConnectedFast(viewHolder.mobile1.getContext())) {
                        Glide.with(viewHolder.mobile1.getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(0).getMobile1(),
                                "poll_options_" + poll.getPoll_options().get(0).getId()))
                                .into(viewHolder.mobile1);
                        Glide.with(viewHolder.mobile2.getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(1).getMobile1(),
                                "poll_options_" + poll.getPoll_options().get(1).getId()))
                                .into(viewHolder.mobile2);
                    } else {
                        Glide.with(viewHolder.mobile1.getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(0).getMobile2(),
                                "poll_options_" + poll.getPoll_options().get(0).getId()))
                                .into(viewHolder.mobile1);
                        Glide.with(viewHolder.mobile2.getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(1).getMobile2(),
                                "poll_options_" + poll.getPoll_options().get(1).getId()))
                                .into(viewHolder.mobile2);
                    }
                }
                break;
            default:
                // Unknown types hide both images, which the earlier Glide.clear has already
                // emptied.
                viewHolder.mobile1.setVisibility(View.INVISIBLE);
                viewHolder.mobile2.setVisibility(View.INVISIBLE);
                break;
        }

        // The lambda captures this row's poll, so a recycled holder gets a new listener on every
        // bind. Without a listener set, a click is only logged.
        viewHolder.root.setOnClickListener((view) -> {
            if (mListener != null) {
                mListener.OnPollClick(poll);

            } else Timber.d("OnPollClickListener is null");
        });

    }

    @Override
    public int getItemCount() {
        // One more than the poll count for the header, so an empty list still shows the header
        // row.
        return mPolls.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return ITEM_VIEW_TYPE_HEADER;
        }
        return ITEM_VIEW_TYPE_ITEM;
    }

    private Poll getItem(int position) {
        return mPolls.get(position);
    }

    private boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * Holds the views of one poll row, found by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_poll_name_tv)
        TextView name;
        @BindView(R.id.date_tv)
        TextView date;
        @BindView(R.id.mobile2_iv)
        ImageView mobile2;
        @BindView(R.id.mobile1_iv)
        ImageView mobile1;
        @BindView(R.id.item_poll_layout)
        ViewGroup root;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Header rows need no view references, so this holder only wraps the inflated view.
     */
    public class ViewHolderHeader extends RecyclerView.ViewHolder {


        public ViewHolderHeader(View view) {
            super(view);
        }
    }

}
