/*
 * Feeds a RecyclerView with rating rows, optionally followed by one extra row showing the current
 * user's own rank. getItemCount adds that row only when myRatingItem is present, and isFooter
 * marks the last position. getItemViewType and onCreateViewHolder use isFooter to pick a separate
 * layout. onBindViewHolder fills either layout through the same ViewHolder fields and loads the
 * photo with Glide.
 */
package ua.calmenia.ui.content.rating_table;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import ua.calmenia.R;
import ua.calmenia.api.models.tourtable.Ranks;

class RatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Ranks> data;

    /**
     * These are view type codes, and only the footer value selects a different layout in
     * onCreateViewHolder.
     */
    private final int ITEM_VIEW_TYPE_ITEM = 2;

    private final int ITEM_VIEW_TYPE_FOOTER = 3;

    /**
     * When this is null the list has no footer, and every position maps straight into data.
     */
    private final Ranks myRatingItem;

    public RatingAdapter(Ranks myRatingItem, List<Ranks> items) {
        this.data = items;
        this.myRatingItem = myRatingItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_rating_table, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rating_table, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both conditions are needed, because without myRatingItem the last position is a normal
        // data row. With 10 ranks and a user item there are 11 rows, and position 10 binds the
        // user. With 10 ranks and no user item there are 10 rows, and position 9 binds
        // data.get(9).
        if (isFooter(position) && myRatingItem != null) {
            {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.nameView.setText(myRatingItem.getUsername());
                viewHolder.posutionView.setText(String.valueOf(myRatingItem.getRank()));
                viewHolder.pointsView.setText(String.valueOf(myRatingItem.getPoints()));

                Glide.with(viewHolder.imageView.getContext())
                        .load(myRatingItem.getPhoto())
                        .into(viewHolder.imageView);
            }
        } else {
            {
                ViewHolder viewHolder = (ViewHolder) holder;
                // Positions before the footer match data indexes one to one, because the footer is
                // appended after the data rows.
                Ranks ranks = data.get(position);

                viewHolder.nameView.setText(ranks.getUsername());
                viewHolder.posutionView.setText(String.valueOf(ranks.getRank()));
                viewHolder.pointsView.setText(String.valueOf(ranks.getPoints()));

                Glide.with(viewHolder.imageView.getContext())
                        .load(ranks.getPhoto())
                        .into(viewHolder.imageView);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (myRatingItem == null) {
            return ITEM_VIEW_TYPE_ITEM;
        } else {
            if (isFooter(position)) {
                return ITEM_VIEW_TYPE_FOOTER;
            } else {
                return ITEM_VIEW_TYPE_ITEM;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (myRatingItem == null) {
            return data.size();
        } else {
            return data.size() + 1;
        }
    }

    /**
     * The result depends on getItemCount, so it shifts with the footer: the last index is
     * data.size() with a user item and data.size() - 1 without one.
     */
    private boolean isFooter(int position) {
        return position == getItemCount() - 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.posution)
        TextView posutionView;

        @BindView(R.id.name)
        TextView nameView;

        @BindView(R.id.posution_points)
        TextView pointsView;

        @BindView(R.id.image)
        CircleImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
