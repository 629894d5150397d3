/*
 * Pages through a list of news items, building one detail fragment per position, each paired with
 * the same show. The page count follows the list's size, and a position indexes the list directly.
 */
package ua.calmenia.ui.detailnews;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

import ua.calmenia.api.models.news.News;
import ua.calmenia.api.models.show.Show;

public class NewsViewPagerAdapter extends FragmentPagerAdapter {

    Show mShow;
    private final List<News> mNewsList;

    public NewsViewPagerAdapter(FragmentManager fragmentManager, Show show, List<News> newsList) {
        super(fragmentManager);
        mShow = show;
        mNewsList = newsList;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is used as a list index, so the list must still hold at least getCount
        // items when the pager asks for a page.
        return DetailNewsFragment.newInstance(mShow, mNewsList.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mNewsList.size();
    }
}
