package ua.calmenia.ui.content.questions.ARTIST_VOTE2_MANY_VOTES_CHANGED;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Raises the card in front while the pager scrolls: the current card's elevation goes from the
 * adapter's maximum (base times MAX_ELEVATION_FACTOR) down to the base as it leaves, and the next
 * card's rises the other way. Cards that are not instantiated are skipped.
 */
class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private final ViewPager mViewPager;
    private final CardAdapter mAdapter;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float baseElevation = mAdapter.getBaseElevation();
        float extraElevation = baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1);

        CardView currentCard = cardAt(position);
        if (currentCard != null) {
            currentCard.setCardElevation(baseElevation + extraElevation * (1 - positionOffset));
        }
        CardView nextCard = cardAt(position + 1);
        if (nextCard != null) {
            nextCard.setCardElevation(baseElevation + extraElevation * positionOffset);
        }
    }

    private CardView cardAt(int position) {
        if (position < 0 || position >= mAdapter.getCount()) {
            return null;
        }
        return mAdapter.getCardViewAt(position);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Pages keep their place; the effect comes from the elevations set while scrolling.
     */
    @Override
    public void transformPage(View page, float position) {
    }
}
