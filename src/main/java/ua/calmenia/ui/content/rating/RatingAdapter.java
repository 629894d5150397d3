/*
 * Shows a list of Ranks in item_rating_table rows, one row per element in list order with no
 * header. The count is the list size, and the list is kept as passed.
 */
package ua.calmenia.ui.content.rating;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import ua.calmenia.R;
import ua.calmenia.api.models.tourtable.Ranks;

/**
 * The user's quiz ranks, one row each: position, name, points and photo, in the rows of the
 * tournament table.
 */
class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.ViewHolder> {

    private final List<Ranks> mRanks;

    public RatingAdapter(List<Ranks> ranks) {
        mRanks = ranks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rating_table, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Ranks ranks = mRanks.get(position);
        // String.valueOf turns numbers into text; passing a bare int to setText would look up a
        // string resource instead.
        holder.position.setText(String.valueOf(ranks.getRank()));
        holder.name.setText(ranks.getUsername());
        holder.points.setText(String.valueOf(ranks.getPoints()));
        // Glide loads the photo into the row's image view. For a reused row it replaces any
        // earlier request on that view.
        Glide.with(holder.image.getContext())
                .load(ranks.getPhoto())
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return mRanks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView position;
        final TextView name;
        final TextView points;
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            // The ids posution and posution_points hold the rank and the points.
            position = itemView.findViewById(R.id.posution);
            name = itemView.findViewById(R.id.name);
            points = itemView.findViewById(R.id.posution_points);
            image = itemView.findViewById(R.id.image);
        }
    }
}
