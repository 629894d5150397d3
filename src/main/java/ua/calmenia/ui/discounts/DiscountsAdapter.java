/*
 * Shows discount entries in swipeable rows whose hidden actions are delete and share, with at most
 * one row open at a time. Row taps and both actions go to an optional callback that the host sets.
 * The adapter never removes items itself: the host reloads and passes a new list through setData,
 * which redraws every row.
 */
package ua.calmenia.ui.discounts;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.models.Galravia;
import net.galravia.sdk.models.Item;

import ua.calmenia.R;

public class DiscountsAdapter extends RecyclerView.Adapter<DiscountsAdapter.ViewHolder> {

    /**
     * Starts empty, but setData can replace it with null; getItemCount then reports zero rows.
     */
    private List<Galravia> data = new ArrayList<>();
    /**
     * Keeps each row's open or closed state by item id, across view recycling.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    private DiscountsCallback discountsCallback;

    interface DiscountsCallback {
        void onClick(Galravia galravia);

        void onDeleteAction(Galravia galravia);

        void onShareAction(Galravia galravia);
    }

    DiscountsAdapter() {
        // Opening one row closes any other open row.
        viewBinderHelper.setOpenOnlyOne(true);
    }

    public List<Galravia> getData() {
        return data;
    }

    /**
     * Keeps the given list itself rather than a copy and redraws all rows, so later changes to
     * that list show only after another notify.
     */
    public void setData(List<Galravia> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setDiscountsCallback(DiscountsCallback discountsCallback) {
        this.discountsCallback = discountsCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Galravia galravia = data.get(position);
        // Open or closed state is keyed by galravia id, so it follows the item rather than the
        // recycled row view.
        viewBinderHelper.bind(holder.swipeRevealLayout, String.valueOf(galravia.getId()));
        holder.mainLayout.setOnClickListener(view -> {
            if (discountsCallback != null) {
                // The tap reads the list again at the position captured when the row was bound,
                // while delete and share use the item captured at bind time.
                discountsCallback.onClick(data.get(position));
            }
        });
        holder.deleteAction.setOnClickListener(view -> {
            if (discountsCallback != null) {
                discountsCallback.onDeleteAction(galravia);
            }
            // The row closes with animation after the action, whether or not a callback is set.
            holder.swipeRevealLayout.close(true);
        });
        holder.shareAction.setOnClickListener(view -> {
            if (discountsCallback != null) {
                discountsCallback.onShareAction(galravia);
            }
            holder.swipeRevealLayout.close(true);
        });
        holder.bind(galravia);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View mainLayout;
        TextView title;
        TextView description;
        ImageView image;
        SwipeRevealLayout swipeRevealLayout;
        View deleteAction;
        View shareAction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.mainLayout);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            image = itemView.findViewById(R.id.image);
            // The row's root view is the SwipeRevealLayout itself, so the item layout must have
            // one at its root or this cast throws.
            swipeRevealLayout = (SwipeRevealLayout) itemView;
            deleteAction = itemView.findViewById(R.id.deleteAction);
            shareAction = itemView.findViewById(R.id.shareAction);
        }

        public void bind(Galravia galravia) {
            Item item = galravia.getItem();
            if (item != null) {
                title.setText(item.getTitle());
                description.setText(item.getDescription());
                final String url = galravia.getItem().getImageUrl();
                // With a null or empty URL, any pending load is cancelled and the image cleared,
                // so a recycled row neither keeps the previous item's picture nor gets it from a
                // late load.
                if (url != null && !url.isEmpty()) {
                    Picasso.with(itemView.getContext()).load(url).into(image);
                } else {
                    Picasso.with(itemView.getContext()).cancelRequest(image);
                    image.setImageDrawable(null);
                }
            } else {
                // With no item, text and image are all cleared for the same reason: the holder may
                // still show an earlier item.
                title.setText(null);
                description.setText(null);
                Picasso.with(itemView.getContext()).cancelRequest(image);
                image.setImageDrawable(null);
            }
        }
    }
}
