/*
 * Looks up the views of ShowActivity by id and stores them in its fields, and wires two click
 * handlers: the info view calls onInfoPressed and the close view calls hideInfoLayout. Every
 * lookup is required, so a missing id or a view of the wrong type fails during construction, with
 * the quoted field name in the error message. unbind reverses all of this: it nulls every field,
 * removes both listeners and drops the target, and calling it a second time throws.
 */
package ua.calmenia.ui.show_new;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.settings_notification.BellImageView;
import ua.calmenia.ui.views.DownTimerLayout;

public class ShowActivity_ViewBinding<T extends ShowActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View infoView;

  private View closeView;

  public ShowActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and casts it to the given class; the quoted
    // string appears only in the error raised on failure.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCardLayout = finder.findRequiredViewAsType(source, R.id.card_layout, "field 'mCardLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.info, "field 'mInfoView' and method 'onInfoPressed'");
    target.mInfoView = view;
    infoView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not run
    // onInfoPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoPressed();
      }
    });
    target.mOfflineView = finder.findRequiredView(source, R.id.offline, "field 'mOfflineView'");
    target.description = finder.findRequiredViewAsType(source, R.id.description_tv, "field 'description'", TextView.class);
    target.date = finder.findRequiredViewAsType(source, R.id.date_tv, "field 'date'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
    target.preview = finder.findRequiredViewAsType(source, R.id.preview_iv, "field 'preview'", ImageView.class);
    target.top = finder.findRequiredViewAsType(source, R.id.top, "field 'top'", FrameLayout.class);
    target.waitNextShow = finder.findRequiredView(source, R.id.wait_next_show_tv, "field 'waitNextShow'");
    target.mNextViewPager = finder.findRequiredViewAsType(source, R.id.next_show_rv, "field 'mNextViewPager'", RecyclerView.class);
    target.onlineTape = finder.findRequiredViewAsType(source, R.id.online_tape, "field 'onlineTape'", TextView.class);
    target.downTimerLayout = finder.findRequiredViewAsType(source, R.id.down_timer, "field 'downTimerLayout'", DownTimerLayout.class);
    target.remindImageView = finder.findRequiredViewAsType(source, R.id.remind_tv, "field 'remindImageView'", BellImageView.class);
    target.mHeaderCard = finder.findRequiredView(source, R.id.cv, "field 'mHeaderCard'");
    target.rightIcon = finder.findRequiredViewAsType(source, R.id.rigth_icon, "field 'rightIcon'", ImageView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    // The close view is not stored on the activity; only this binding keeps it, so that unbind can
    // clear it.
    view = finder.findRequiredView(source, R.id.close, "method 'hideInfoLayout'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideInfoLayout();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mCardLayout = null;
    target.mInfoView = null;
    target.mOfflineView = null;
    target.description = null;
    target.date = null;
    target.title = null;
    target.preview = null;
    target.top = null;
    target.waitNextShow = null;
    target.mNextViewPager = null;
    target.onlineTape = null;
    target.downTimerLayout = null;
    target.remindImageView = null;
    target.mHeaderCard = null;
    target.rightIcon = null;
    target.mSwipeRefreshLayout = null;
    target.mTitle = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // back into the activity.
    infoView.setOnClickListener(null);
    infoView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
