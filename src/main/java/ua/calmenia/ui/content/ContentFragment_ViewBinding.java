/*
 * Looks up ten views of a ContentFragment layout by id, assigns them to the fragment's fields in
 * the constructor, and sets them all back to null in unbind. Every lookup is required, so a
 * missing id fails at bind time, and typed lookups also fail when the view's class does not match.
 */
package ua.calmenia.ui.content;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class ContentFragment_ViewBinding<T extends ContentFragment> implements Unbinder {
  protected T target;

  public ContentFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // The offline view is stored as a plain View, so it is found without a type check;
    // ContentFragment casts it to OfflineView when it uses it.
    target.mOfflineView = finder.findRequiredView(source, R.id.offline, "field 'mOfflineView'");
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mBackdrop = finder.findRequiredViewAsType(source, R.id.backdrop, "field 'mBackdrop'", ImageView.class);
    target.mRigthIcon = finder.findRequiredViewAsType(source, R.id.rigth_icon, "field 'mRigthIcon'", ImageView.class);
    target.mCenterIcon = finder.findRequiredViewAsType(source, R.id.toolbar_image, "field 'mCenterIcon'", ImageView.class);
    target.mCollapseToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapseToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolBarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolBarTitle'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The ad container must be a RelativeLayout, because ContentFragment sizes its banner with
    // RelativeLayout params.
    target.mAdContainer = finder.findRequiredViewAsType(source, R.id.adMobView, "field 'mAdContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once: a second call throws because target is cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mOfflineView = null;
    target.mViewPager = null;
    target.mBackdrop = null;
    target.mRigthIcon = null;
    target.mCenterIcon = null;
    target.mCollapseToolbarLayout = null;
    target.mToolBarTitle = null;
    target.mToolbar = null;
    target.mAdContainer = null;

    // Dropping the target reference lets the fragment be collected and marks these bindings as
    // cleared.
    this.target = null;
  }
}
