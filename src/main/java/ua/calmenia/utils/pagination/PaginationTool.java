package ua.calmenia.utils.pagination;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Loads the next page whenever the user scrolls a list near its end. The list's current item
 * count is passed to the page loader as the offset, so each offset is requested once; the pages
 * that arrive are emitted by getPagingObservable(). Build it with
 * buildPagingObservable(recyclerView, loader).setLimit(pageSize).build().
 */
public class PaginationTool<T> {

    private static final int DEFAULT_LIMIT = 20;

    private final RecyclerView recyclerView;
    private final PagingListener<T> pagingListener;
    private final int limit;

    private PaginationTool(RecyclerView recyclerView, PagingListener<T> pagingListener, int limit) {
        this.recyclerView = recyclerView;
        this.pagingListener = pagingListener;
        this.limit = limit;
    }

    public static <T> Builder<T> buildPagingObservable(RecyclerView recyclerView, PagingListener<T> pagingListener) {
        return new Builder<>(recyclerView, pagingListener);
    }

    /**
     * Cold: scrolling is watched from subscription on. Pages are loaded on the io scheduler, and a
     * new offset replaces a page still loading for an earlier one.
     */
    public Observable<T> getPagingObservable() {
        return getScrollObservable()
                .distinctUntilChanged()
                .observeOn(Schedulers.io())
                .switchMap(pagingListener::onNextPage);
    }

    /**
     * Emits the adapter's item count each time the last visible row comes within half a page of
     * the end. For example, with 40 rows and a limit of 20, from row 29 on.
     */
    private Observable<Integer> getScrollObservable() {
        return Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
            final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    int position = getLastVisibleItemPosition(view);
                    int itemCount = view.getAdapter().getItemCount();
                    int updatePosition = itemCount - 1 - (limit / 2);
                    if (position >= updatePosition) {
                        subscriber.onNext(itemCount);
                    }
                }
            };
            recyclerView.addOnScrollListener(listener);
            subscriber.add(Subscriptions.create(() -> recyclerView.removeOnScrollListener(listener)));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private static int getLastVisibleItemPosition(RecyclerView recyclerView) {
        // GridLayoutManager is a LinearLayoutManager too.
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    /**
     * Supplies the page that starts at the given offset.
     */
    public interface PagingListener<T> {
        Observable<T> onNextPage(int offset);
    }

    public static class Builder<T> {

        private final RecyclerView recyclerView;
        private final PagingListener<T> pagingListener;
        private int limit = DEFAULT_LIMIT;

        private Builder(RecyclerView recyclerView, PagingListener<T> pagingListener) {
            this.recyclerView = recyclerView;
            this.pagingListener = pagingListener;
        }

        /**
         * The page size, which also sets how early the next page is asked for.
         */
        public Builder<T> setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public PaginationTool<T> build() {
            return new PaginationTool<>(recyclerView, pagingListener, limit);
        }
    }
}
