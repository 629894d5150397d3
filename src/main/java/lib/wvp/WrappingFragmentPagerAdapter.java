/*
 * Adapter that tells the hosting WrappingViewPager when a new page becomes primary by passing that
 * page's fragment view to onPageChanged. Attaching it to any other pager makes setPrimaryItem
 * throw.
 */
package lib.wvp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public abstract class WrappingFragmentPagerAdapter extends FragmentPagerAdapter {
  /**
   * Last position reported to the pager. -1 means nothing has been reported yet.
   */
  private int mCurrentPosition = -1;

  public WrappingFragmentPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    super.setPrimaryItem(container, position, object);

    if (!(container instanceof WrappingViewPager)) {
      throw new UnsupportedOperationException("ViewPager is not a WrappingViewPager");
    }

    if (position != mCurrentPosition) {
      Fragment fragment = (Fragment) object;
      WrappingViewPager pager = (WrappingViewPager) container;

      if (fragment != null && fragment.getView() != null) {
        // The position is recorded only once the fragment has a view, so a fragment still without
        // one is retried on a later call.
        mCurrentPosition = position;
        pager.onPageChanged(fragment.getView());
      }
    }
  }
}
