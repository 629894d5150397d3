/*
 * Feeds a RecyclerView that shows one participant: a header row at position 0, one row per
 * DetailParticipants item after it, and a progress row at the end while loading. getItemViewType
 * maps a position to a row type, onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder fills header or item rows. Clicks go out through the DetailParticipantsCallBack
 * set with setDetailParticipantsCallback, while in banner mode the header logo posts EventBus
 * events instead. The isLoad flag, changed by showProgress and hideProgress, decides whether the
 * trailing progress row is counted.
 */
package ua.calmenia.ui.content.participants.detailinformation;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import ua.calmenia.R;
import ua.calmenia.api.models.participant.DetailParticipants;
import ua.calmenia.api.models.participant.Participants;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.events.BackToBannerEvent;
import ua.calmenia.events.SetCurrentTabMyPointsEvent;
import ua.calmenia.ui.views.GradientCircleImageView;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;
import ua.calmenia.utils.DateUtils;
import ua.calmenia.utils.StringFormatUtils;

class DetailParticipantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * TYPE_LOADER is 3, not 2, and only these three values are ever produced.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADER = 3;
    private final Participants mParticipants;
    private DetailParticipantsCallBack mDetailParticipantsCallBack;
    private boolean isLoad;
    private ArrayList<DetailParticipants> mParticipantsDetail = new ArrayList<>();
    private boolean isBanner;
    private FullProgram program;

    /**
     * saves program, participant and its detail items
     */
    public DetailParticipantAdapter(FullProgram program, ArrayList<DetailParticipants> participants, Participants mParticipants, boolean isBanner) {
        // The progress row is counted from the start, until hideProgress is called.
        isLoad = true;
        this.program = program;
        // Keeps the caller's list itself, not a copy, so item rows reflect later changes the
        // caller makes to it once the RecyclerView is notified.
        mParticipantsDetail = participants;
        this.mParticipants = mParticipants;
        this.isBanner = isBanner;
    }

    /**
     * sets callback for Adapter
     **/
    public void setDetailParticipantsCallback(DetailParticipantsCallBack participantsDetailPresentere) {
        mDetailParticipantsCallBack = participantsDetailPresentere;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        switch (viewType) {
            case TYPE_HEADER:
                View viewHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_participants_detail_header, parent, false);
                vh = new VHHeader(viewHeader);
                break;

            case TYPE_LOADER:
                View loaderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progessbar, parent, false);
                vh = new ViewHolderLoader(loaderView);
                break;

            case TYPE_ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_participants_detail, parent, false);
                vh = new ViewHolder(view);
                break;

            default:
                // Only reached for a type code that getItemViewType does not return, in which case
                // null is returned.
                vh = null;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loader rows have nothing to bind; this check uses the holder's adapter position, for
        // example 4 when there are 3 items.
        if (isLoader(holder.getAdapterPosition())) {
            return;
        }
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // Item rows start at position 1, so the list index is position minus 1: position 1
            // shows item 0 and position 3 shows item 2.
            DetailParticipants detailParticipants = mParticipantsDetail.get(position - 1);
            // The listener captures the list index, not the row position, so onItemClick receives
            // an index that getItem accepts directly.
            vh.layoutParticipant.setOnClickListener(new ItemClickListener(position - 1));
            vh.newParticipant.setText(Html.fromHtml(detailParticipants.getName()));
            // The date text comes from StringFormatUtils.timestampToString, given the raw publish
            // timestamp and a short human-friendly form of it that DateUtils builds with the
            // view's context.
            vh.dateParticipant.setText(StringFormatUtils.timestampToString((detailParticipants.getPublishedDate()), DateUtils.formatHumanFriendlyShortDateNews(vh.dateParticipant.getContext(), detailParticipants.getPublishedDate())));


            // On a fast connection the mobile1 image URL is loaded, otherwise mobile2; both
            // requests also pass a string built from the item id, such as detail_participants_42
            // for id 42, and show a placeholder while loading.
            if (Connectivity.isConnectedFast(vh.mobile1.getContext())) {
                Glide.with(vh.mobile1.getContext())
                        .load(new GlideUrlWithToken(detailParticipants.getMobile1(), "detail_participants_" + detailParticipants.getId()))
                        .dontAnimate()
                        .placeholder(R.drawable.ic_tele_rectangle_placehold)
                        .into(vh.mobile1);
            } else {
                Glide.with(vh.mobile1.getContext())
                        .load(new GlideUrlWithToken(detailParticipants.getMobile2(), "detail_participants_" + detailParticipants.getId()))
                        .dontAnimate()
                        .placeholder(R.drawable.ic_tele_rectangle_placehold)
                        .into(vh.mobile1);
            }
        } else if (holder instanceof VHHeader) {

            VHHeader headerHolder = (VHHeader) holder;

            // In banner mode the header gets white name text, the my-points background colour and
            // a visible logo whose clicks call goToMyPointsTab.
            if (isBanner) {
                headerHolder.nameParticipantHeader.setTextColor(ContextCompat.getColor(headerHolder.nameParticipantHeader.getContext(), R.color.white));
                headerHolder.mainLayout.setBackgroundColor(ContextCompat.getColor(headerHolder.nameParticipantHeader.getContext(), R.color.background_my_points_tab));
                headerHolder.image.setVisibility(View.VISIBLE);
                RxView.clicks(headerHolder.image).subscribe(aVoid -> goToMyPointsTab());
            }
            // загрузка бакдропа
            if (program != null && program.getUserAvatarBackground() != null) {
                Glide.with(headerHolder.hotlineBackdropImageView.getContext()).load(program.getUserAvatarBackground()).into(headerHolder.hotlineBackdropImageView);
                // Clicks pass the program's background link, not the image URL, to clickBackdrop.
                headerHolder.hotlineBackdropImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDetailParticipantsCallBack.clickBackdrop(program.getUserAvatarBackgroundLink());
                    }
                });
            }

            headerHolder.nameParticipantHeader.setText(mParticipants.getName());
            headerHolder.ageParticipantHeader.setText(mParticipants.getShortDescription());
            // Header text and avatar always come from the Participants object given to the
            // constructor, never from the detail list.
            headerHolder.imageParticipantHeader.setGradientDraw(true);
            // The more-information text forwards its clicks to onMoreInformationClick without
            // arguments.
            headerHolder.moreInformationParticipantHeader.setOnClickListener(view -> mDetailParticipantsCallBack.onMoreInformationClick());

            // Makes the same fast-or-slow choice between mobile1 and mobile2 as item rows do, here
            // for the participant's own avatar and without a placeholder.
            if (Connectivity.isConnectedFast(headerHolder.imageParticipantHeader.getContext())) {
                Glide.with(headerHolder.imageParticipantHeader.getContext())
                        .load(new GlideUrlWithToken(mParticipants.getMobile1(), "detail_participants_" + mParticipants.getId()))
                        .into(headerHolder.imageParticipantHeader);
            } else {
                Glide.with(headerHolder.imageParticipantHeader.getContext())
                        .load(new GlideUrlWithToken(mParticipants.getMobile2(), "detail_participants_" + mParticipants.getId()))
                        .into(headerHolder.imageParticipantHeader);
            }
        }
    }

    /**
     * Posts BackToBannerEvent first and then SetCurrentTabMyPointsEvent with an empty string, both
     * to the default EventBus.
     */
    private void goToMyPointsTab() {
        EventBus.getDefault().post(new BackToBannerEvent());
        EventBus.getDefault().post(new SetCurrentTabMyPointsEvent(""));
    }

    @Override
    public int getItemCount() {
        // Counts the header plus the items, plus one more row while loading: 3 items give 5 rows
        // with the loader and 4 without it.
        return isLoad ? mParticipantsDetail.size() + 1 + 1 : mParticipantsDetail.size() + 1;
    }

    /**
     * Takes a list index, like the ones passed to onItemClick, not an adapter position.
     */
    public DetailParticipants getItem(int position) {
        return mParticipantsDetail.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The loader check runs first; with an empty list the loader sits at position 1 and the
        // header at 0, so the two never collide.
        if (isLoader(position)) {
            return TYPE_LOADER;
        } else if (isPositionHeader(position)) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Only sets the flag and sends no change notification; the extra row is counted from the next
     * getItemCount call.
     */
    public void showProgress() {
        isLoad = true;
    }

    public void hideProgress() {
        boolean shown = isLoad;
        isLoad = false;
        // Removes the loader row, at size + 1, if it was shown; with 3 items that is position 4.
        if (shown) notifyItemRemoved(mParticipantsDetail.size() + 1);
    }

    private boolean isLoader(int position) {
        // True only for size + 1, whatever isLoad is; when isLoad is false getItemCount stops
        // before that position, so it is never requested.
        return position == mParticipantsDetail.size() + 1;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Holds the header row's views, which Butter Knife fills in the constructor.
     */
    class VHHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_logo)
        ImageView image;

        @BindView(R.id.main_layout)
        LinearLayout mainLayout;

        @BindView(R.id.text_participant_detail_name)
        TextView nameParticipantHeader;

        @BindView(R.id.text_participant_age)
        TextView ageParticipantHeader;

        @BindView(R.id.text_participant_more_information)
        TextView moreInformationParticipantHeader;

        @BindView(R.id.image)
        GradientCircleImageView imageParticipantHeader;

        @BindView(R.id.hotline_backdrop)
        ImageView hotlineBackdropImageView;

        public VHHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Click listener tied to one list index at bind time; a rebound row gets a new listener with
     * its new index.
     */
    class ItemClickListener implements View.OnClickListener {

        int position = 0;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            mDetailParticipantsCallBack.onItemClick(position);
        }
    }


    /**
     * Holds one item row's views, which Butter Knife binds when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_participant_item)
        LinearLayout layoutParticipant;

        @BindView(R.id.text_participant_detail_new_item)
        TextView newParticipant;

        @BindView(R.id.text_participant_detail_date_item)
        TextView dateParticipant;

        @BindView(R.id.image_participant_detail_item)
        ImageView mobile1;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the progress row; onBindViewHolder returns before touching it.
     */
    public class ViewHolderLoader extends RecyclerView.ViewHolder {
        public ViewHolderLoader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
