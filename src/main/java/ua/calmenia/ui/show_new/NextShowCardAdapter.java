/*
 * Shows a list of shows as cards: name, formatted publish date, an image and a bell for the show's
 * program. The constructor copies the list and fills the injected preferences helper that the bell
 * is read from. Each bind loads the image through the shared Glide RequestManager and picks the
 * image field by connection speed. It then sets one click listener on the card's views that
 * forwards the show to an optional OnShowDetailListener.
 */
package ua.calmenia.ui.show_new;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.ui.settings_notification.BellImageView;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;
import ua.calmenia.utils.DateUtils;
import ua.calmenia.utils.StringFormatUtils;

public class NextShowCardAdapter extends RecyclerView.Adapter<NextShowCardAdapter.ViewHolder> {

    /**
     * Own copy of the items; changes the caller makes to its list later are not seen here.
     */
    private final List<Show> mData = new ArrayList<>();

    private OnShowDetailListener onShowDetailListener;

    @Inject
    SharedPreferencesHelper mSharedPreferencesHelper;

    /**
     * Supplied by the owner so image loads follow that owner's lifecycle.
     */
    private RequestManager glide;

    public NextShowCardAdapter(RequestManager glide, List<Show> showlist) {
        mData.addAll(showlist);

        // mSharedPreferencesHelper must be set before any bind reads the bell level.
        App.getComponent().inject(this);
        this.glide = glide;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_viewpager_show, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Show showElement = mData.get(position);
        // Shows the title and date again on every bind, since holders are recycled.
        holder.titleView.setVisibility(View.VISIBLE);
        holder.dateView.setVisibility(View.VISIBLE);


        holder.titleView.setText(Html.fromHtml(showElement.getName()));
        // A published date of 0 is treated as absent, and the date text is cleared.
        if (showElement.getPublishedDate()  != 0) {
            holder.dateView.setText(Html.fromHtml(StringFormatUtils.timestampToString(showElement.getPublishedDate(),
                    DateUtils.formatHumanFriendlyShortDateShow(holder.dateView.getContext(), showElement.getPublishedDate()))));
        } else {
            holder.dateView.setText("");
        }

        // A fast connection loads getMobile1 and a slow one getMobile2, both under the same
        // "show_" plus id tag.
        boolean internetFast = Connectivity.isConnectedFast(holder.imageView.getContext());

        if (internetFast) {
            glide
                    .load(new GlideUrlWithToken(""+showElement.getMobile1(), "show_"+showElement.getId()))
                    .placeholder(R.drawable.ic_tele_rectangle_placeholder)
                    .dontAnimate()
                    .into(holder.imageView);
        } else {
            glide
                    .load(new GlideUrlWithToken(""+showElement.getMobile2(), "show_"+showElement.getId()))
                    .placeholder(R.drawable.ic_tele_rectangle_placeholder)
                    .dontAnimate()
                    .into(holder.imageView);
        }

        // Reads the stored level for the show's program and passes it to changedColorBell.
        changedColorBell(holder.bellImageView, mSharedPreferencesHelper.isFarebaseSubscribe(showElement.getProgram()));

        // One listener serves all four views: a tap on the bell goes to onShowNotificationSetting,
        // any other tap goes to onClickShow, and nothing happens while no listener is set.
        View.OnClickListener listener = v -> {
            if (onShowDetailListener != null) {
                if (v.getId() == R.id.remind_tv) {
                    onShowDetailListener.onShowNotificationSetting(showElement);
                } else {
                    onShowDetailListener.onClickShow(showElement);
                }
            }
        };

        holder.imageView.setOnClickListener(listener);
        holder.titleView.setOnClickListener(listener);
        holder.dateView.setOnClickListener(listener);
        holder.bellImageView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnShowDetailListener(OnShowDetailListener onShowDetailListener) {
        this.onShowDetailListener = onShowDetailListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardView) CardView cardView;
        @BindView(R.id.image) ImageView imageView;
        @BindView(R.id.title) TextView titleView;
        @BindView(R.id.date) TextView dateView;
        @BindView(R.id.remind_tv) BellImageView bellImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Levels 0 and 1 show an empty bell, 2 a half bell and 3 a full bell. Any other value leaves
     * the bell as it was.
     */
    static void changedColorBell(BellImageView bu, int level) {
        if (level == 0) {
            bu.setEmpty();
        }

        if (level == 3) {
            bu.setFull();
        }

        if (level == 1) {
            bu.setEmpty();
        }

        if (level == 2) {
            bu.setHalf();
        }
    }
}
