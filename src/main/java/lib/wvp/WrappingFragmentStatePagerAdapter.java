/*
 * Built on FragmentStatePagerAdapter, it hands the fragment view of each newly primary page to the
 * hosting WrappingViewPager through onPageChanged. Any other pager type makes setPrimaryItem
 * throw.
 */
package lib.wvp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public abstract class WrappingFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
  /**
   * Last position reported to the pager. -1 means nothing has been reported yet, so the first
   * primary page with a view is reported.
   */
  private int mCurrentPosition = -1;

  public WrappingFragmentStatePagerAdapter(FragmentManager fm) {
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
        // Recorded only after a view exists, so a viewless fragment is tried again on the next
        // call.
        mCurrentPosition = position;
        pager.onPageChanged(fragment.getView());
      }
    }
  }
}
