/*
 * Feeds a RecyclerView with a list of comments, optionally preceded by one header row at position
 * 0 that asks the listener for earlier comments when clicked. The isShowHeader flag drives
 * getItemCount, getItemViewType and getCommentForPosution together, so with the header on every
 * adapter position is one more than its datas index. Item rows show the text, a formatted date,
 * the username and a photo loaded through the Glide RequestManager passed in.
 */
package ua.calmenia.ui.content.comment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import ua.calmenia.R;
import ua.calmenia.api.models.comment.Comment;
import ua.calmenia.utils.DateUtils;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        CircleImageView imageView;
        @BindView(R.id.date)
        TextView dateView;
        @BindView(R.id.name)
        TextView nameView;
        @BindView(R.id.text)
        TextView textView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.refresh_status_textview)
        View view;

        public ViewHolderHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * These are the only two values getItemViewType returns; onCreateViewHolder treats anything
     * other than the header type as an item row.
     */
    private final int ITEM_VIEW_TYPE_HEADER = 1;
    private final int ITEM_VIEW_TYPE_ITEM = 2;
    /**
     * Only the reference is stored, so later changes the caller makes to this list show up on the
     * next count or bind; it must not be null, since getItemCount calls size on it.
     */
    public ArrayList<Comment> datas = null;
    private RequestManager glide;
    public OnCommentListener onCommentListener = null;

    /**
     * setShowHeader only sets this flag and does not notify the RecyclerView that a row was added
     * or removed.
     */
    private boolean isShowHeader = false;

    public CommentAdapter(RequestManager glide, ArrayList<Comment> datas) {
        this.datas = datas;
        this.glide = glide;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_header, parent, false);
            return new ViewHolderHeader(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The listener is read at click time, not at bind time, so one set after binding is still
        // called.
        if (holder instanceof ViewHolderHeader) {
            ((ViewHolderHeader) holder).view.setOnClickListener(view -> {
                if (onCommentListener != null)
                    onCommentListener.onPreviosComment();
            });
        } else {
            // With the header shown, adapter position 1 maps to datas index 0.
            Comment comment = getCommentForPosution(position);
            ViewHolder holerItem = (ViewHolder) holder;
            holerItem.textView.setText(comment.getText());
            holerItem.dateView.setText(DateUtils.formatHumanFriendlyShortDateComment(holerItem.dateView.getContext(), comment.getDate()));
            holerItem.nameView.setText(comment.getUsername());
            // Glide loads the photo asynchronously into the circular image view.
            glide.load(comment.getPhoto()).into(holerItem.imageView);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, e.g. 5 comments give 6 rows with the header on and 5
        // without.
        if (isShowHeader) {
            return datas.size() + 1;
        } else {
            return datas.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With the header off, position 0 is an ordinary comment row.
        if (isShowHeader && isHeader(position)) {
            return ITEM_VIEW_TYPE_HEADER;
        } else {
            return ITEM_VIEW_TYPE_ITEM;
        }
    }

    public void setCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    /**
     * Only forwards to the listener; neither the list nor the adapter changes here.
     */
    public void onLoadNewsNews() {
        if (onCommentListener != null)
            onCommentListener.onNewComent();
    }

    public void setShowHeader(boolean showHeader) {
        isShowHeader = showHeader;
    }

    public boolean isShowHeader() {
        return isShowHeader;
    }

    /**
     * Takes the adapter position of a comment row, not the header; with the header on, position 3
     * reads datas index 2.
     */
    public Comment getCommentForPosution(int position) {
        if (isShowHeader) {
            return datas.get(position - 1);
        } else {
            return datas.get(position);
        }
    }

    private boolean isHeader(int position) {
        return position == 0;
    }

}
