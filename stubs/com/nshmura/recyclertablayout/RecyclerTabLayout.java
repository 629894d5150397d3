// Small working replacement for RecyclerTabLayout (not served): a horizontal strip of the ViewPager's page titles that follows and drives the pager.
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class RecyclerTabLayout extends RecyclerView {

    private ViewPager viewPager;
    /**
     * Only page selection is followed here; the library also tracks onPageScrolled, so its
     * indicator and strip slide along during a swipe.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };
    private final TabAdapter tabAdapter = new TabAdapter();

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs reach only RecyclerView, so the library's XML attributes for the indicator and tab
     * text are ignored and no indicator is drawn.
     */
    public RecyclerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(tabAdapter);
    }

    /** Shows the pager's page titles, one tab each, and keeps the selected tab on the pager's page. */
    public void setUpWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabAdapter.notifyDataSetChanged();
        select(viewPager.getCurrentItem());
    }

    /** Moves the pager to the page (the pager keeps it within its pages) and its tab into view. */
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, smoothScroll);
            select(viewPager.getCurrentItem());
        } else {
            select(position);
        }
    }

    private void select(int position) {
        int previous = tabAdapter.selected;
        tabAdapter.selected = position;
        if (previous != position) {
            tabAdapter.notifyItemChanged(previous);
            tabAdapter.notifyItemChanged(position);
        }
        if (position >= 0 && position < tabAdapter.getItemCount()) {
            // scrollToPosition only brings the tab into view, while the library centres the
            // selected tab.
            scrollToPosition(position);
        }
    }

    private class TabAdapter extends RecyclerView.Adapter<TabViewHolder> {

        int selected;

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setGravity(Gravity.CENTER);
            tab.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new TabViewHolder(tab);
        }

        @Override
        public void onBindViewHolder(final TabViewHolder holder, int position) {
            PagerAdapter adapter = viewPager.getAdapter();
            CharSequence title = adapter != null ? adapter.getPageTitle(position) : null;
            // A null page title shows position + 1 here, so the third page reads "3"; the library
            // shows the title as given.
            holder.title.setText(title != null ? title : String.valueOf(position + 1));
            holder.title.setTypeface(null, position == selected ? Typeface.BOLD : Typeface.NORMAL);
            holder.title.setSelected(position == selected);
        }

        @Override
        public int getItemCount() {
            return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        }
    }

    private class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView title;

        TabViewHolder(TextView title) {
            super(title);
            this.title = title;
            title.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != NO_POSITION) {
                setCurrentItem(position, true);
            }
        }
    }
}
