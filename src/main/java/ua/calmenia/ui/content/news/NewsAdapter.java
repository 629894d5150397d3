/*
 * Feeds a RecyclerView with a list of news items, plus one extra progress row after the last item
 * while loading is flagged. Each news row shows an HTML-decoded title, a formatted publish date
 * and an image whose URL depends on connection speed. Tapping a row opens the detail pager with
 * the show, the tapped position and that news item. The list passed in is kept by reference, so
 * later changes the caller makes to it are what the adapter counts and binds.
 */
package ua.calmenia.ui.content.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import ua.calmenia.R;
import ua.calmenia.api.models.news.News;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.ui.detailnews.DetailNewsViewPagerActivity;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;
import ua.calmenia.utils.DateUtils;
import ua.calmenia.utils.StringFormatUtils;

class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RequestManager glide;

    /**
     * These are view type codes. onCreateViewHolder inflates the progress layout only for the
     * loader code, and the news layout for any other code.
     */
    private final int ITEM_VIEW_TYPE_ITEM = 2;
    private final int ITEM_VIEW_TYPE_LOADER = 3;
    private ArrayList<News> mNews = new ArrayList<>();
    /**
     * Starts true, so the loader row is counted as soon as the list is non-empty, until
     * hideProgress clears it.
     */
    private boolean isLoad = true;

    private static final String BUNDLE_NEWS = "extra:news";
    private static final String BUNDLE_NEWS_POSUTION = "extra:news_posution";
    private static final String BUNDLE_SHOW = "extra:show";
    private final Show mShow;

    public NewsAdapter(RequestManager glide, ArrayList<News> news, Show show) {
        mNews = news;
        mShow = show;
        this.glide = glide;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_VIEW_TYPE_LOADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progessbar, parent, false);
            return new ViewHolderLoader(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holdernews, int position) {

        // The loader row sits at index mNews.size(), just past the last item, and has nothing to
        // bind.
        if (isLoader(holdernews.getAdapterPosition())) {
            return;
        }

        final ViewHolder holder = (ViewHolder) holdernews;
        News news = mNews.get(holder.getAdapterPosition());

        holder.name.setText(Html.fromHtml(news.getName()));
        holder.date.setText(StringFormatUtils.timestampToString(news.getPublishedDate(), DateUtils.formatHumanFriendlyShortDateNews(holder.date.getContext(), news.getPublishedDate())));
        // On a fast connection the mobile1 URL is loaded, otherwise the mobile2 URL. Both requests
        // pass "news_" plus the news id and show the rectangle placeholder until the image
        // arrives.
        if (Connectivity.isConnectedFast(holder.mobile1.getContext())) {
            glide.load(new GlideUrlWithToken(news.getMobile1(), "news_" + news.getId())).placeholder(R.drawable.ic_tele_rectangle_placeholder).into(holder.mobile1);
        } else {
            glide.load(new GlideUrlWithToken(news.getMobile2(), "news_" + news.getId())).placeholder(R.drawable.ic_tele_rectangle_placeholder).into(holder.mobile1);
        }

        // The listener captures the position at bind time, and startDetailActivity rechecks it
        // against the list size before using it.
        holder.news_layout.setOnClickListener(new OnNewsClickListener(holder.getAdapterPosition()) {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.item_news_layout) {
                    startDetailActivity(v, getPosution());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // An empty list reports no rows at all, even while loading, so the loader never appears
        // alone. For example, 5 items with isLoad true give 6 rows, the sixth being the loader.
        if (mNews.size() > 0) {
            return isLoad ? mNews.size() + 1 : mNews.size();
        } else {
            return 0;
        }
    }

    public void showProgress() {
        // This only sets the flag; no change is notified to the RecyclerView here.
        isLoad = true;
    }

    public void hideProgress() {
        // The count is read before the flag is cleared, so a row is removed only if it was
        // counted. For example, 5 items with isLoad true give a count of 6, so position 5 is
        // removed.
        boolean shown = getItemCount() > mNews.size();
        isLoad = false;
        // Removes the loader row, just past the last news item, if it was shown.
        if (shown) notifyItemRemoved(mNews.size());
    }

    @Override
    public int getItemViewType(int position) {
        return isLoader(position) ? ITEM_VIEW_TYPE_LOADER : ITEM_VIEW_TYPE_ITEM;
    }

    private boolean isLoader(int pos) {
        // Both getItemViewType and onBindViewHolder rely on this test of position against list
        // size.
        return pos == mNews.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_news_layout)
        RelativeLayout news_layout;
        @BindView(R.id.title_tv)
        TextView name;
        @BindView(R.id.news_img)
        ImageView mobile1;
        @BindView(R.id.date_tv)
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the progress row; it has no bound fields.
     */
    public class ViewHolderLoader extends RecyclerView.ViewHolder {
        public ViewHolderLoader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void startDetailActivity(View v, int posution) {
        // If the list has shrunk since the row was bound, the tap is ignored. Otherwise the show,
        // the position and the news item are sent under the extra keys defined above.
        if (mNews.size() > posution) {
            Intent intent = new Intent(v.getContext(), DetailNewsViewPagerActivity.class);
            intent.putExtra(BUNDLE_SHOW, mShow);
            intent.putExtra(BUNDLE_NEWS_POSUTION, posution);
            intent.putExtra(BUNDLE_NEWS, mNews.get(posution));
            v.getContext().startActivity(intent);
        }
    }

    /**
     * Indexes the news list directly, so the loader slot at mNews.size() has no item and an index
     * outside the list throws as ArrayList.get does.
     */
    public News getItem(int pos) {
        return mNews.get(pos);
    }

}
