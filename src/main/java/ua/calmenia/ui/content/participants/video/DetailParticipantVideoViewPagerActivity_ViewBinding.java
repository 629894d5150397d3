/*
 * Fills the activity's four view fields from the layout by id when constructed and clears them on
 * unbind; the target reference also records whether unbind has already run.
 */
package ua.calmenia.ui.content.participants.video;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class DetailParticipantVideoViewPagerActivity_ViewBinding<T extends DetailParticipantVideoViewPagerActivity> implements Unbinder {
  protected T target;

  public DetailParticipantVideoViewPagerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw, naming the field, when the layout lacks the id or the view has a
    // different type.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.appbarlayout = finder.findRequiredView(source, R.id.appbarlayout, "field 'appbarlayout'");
    target.mAdContainer = finder.findRequiredViewAsType(source, R.id.adView_particip_video, "field 'mAdContainer'", RelativeLayout.class);
    target.mPartsipantNewsViewPager = finder.findRequiredViewAsType(source, R.id.partisipant_viewpager, "field 'mPartsipantNewsViewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.appbarlayout = null;
    target.mAdContainer = null;
    target.mPartsipantNewsViewPager = null;

    this.target = null;
  }
}
