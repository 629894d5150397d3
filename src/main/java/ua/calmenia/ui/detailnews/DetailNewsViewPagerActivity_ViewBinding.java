/*
 * Looks up the activity's views by id in source and stores them in its package-visible fields;
 * unbind sets those fields back to null. The findRequiredView calls throw when a view is missing
 * or has the wrong type, so the layout ids and field types must match. Binding happens in the
 * constructor, so the fields are set as soon as ButterKnife.bind returns.
 */
package ua.calmenia.ui.detailnews;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class DetailNewsViewPagerActivity_ViewBinding<T extends DetailNewsViewPagerActivity> implements Unbinder {
  protected T target;

  public DetailNewsViewPagerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.fade = finder.findRequiredView(source, R.id.fade, "field 'fade'");
    target.appbarlayout = finder.findRequiredView(source, R.id.appbarlayout, "field 'appbarlayout'");
    target.mBackdrop = finder.findRequiredViewAsType(source, R.id.backdrop, "field 'mBackdrop'", ImageView.class);
    target.adImageView = finder.findRequiredViewAsType(source, R.id.adImageView, "field 'adImageView'", ImageView.class);
    target.mNewsViewPager = finder.findRequiredViewAsType(source, R.id.news_viewpager, "field 'mNewsViewPager'", ViewPager.class);
    target.mAdContainer = finder.findRequiredViewAsType(source, R.id.adView_news, "field 'mAdContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.fade = null;
    target.appbarlayout = null;
    target.mBackdrop = null;
    target.adImageView = null;
    target.mNewsViewPager = null;
    target.mAdContainer = null;

    this.target = null;
  }
}
