/*
 * Supplies the pager with one VideoDescriptionFragment per item of a list it holds by reference,
 * so changes the activity makes to that list show once notifyDataSetChanged is called. As a
 * state-saving pager adapter it may destroy offscreen fragments and later rebuild them through
 * getItem.
 */
package ua.calmenia.ui.content.participants.video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

import ua.calmenia.api.models.participant.DetailParticipants;
import ua.calmenia.api.models.show.Show;

public class ParticipantNewsViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<DetailParticipants> mParticipantNewsList;
    Show mShow;

    public ParticipantNewsViewPagerAdapter(FragmentManager fm,   Show show, List list) {
        super(fm);
        mShow = show;
        mParticipantNewsList = list;
    }

    @Override public Fragment getItem(int position) {
        // Builds a fresh fragment for the item at the position, each sharing the same show; the
        // position must be below getCount.
        return VideoDescriptionFragment.newInstance(mShow , mParticipantNewsList .get(position));
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override public int getCount() {
        return mParticipantNewsList.size();
    }
}
