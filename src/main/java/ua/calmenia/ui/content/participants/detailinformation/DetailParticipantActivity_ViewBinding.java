/*
 * Binds DetailParticipantActivity's toolbar, list, swipe-refresh layout, backdrop image and ad
 * container by resource id when constructed, and releases them in unbind. The object holds its
 * target until unbind, and unbind is the only place those fields are cleared here.
 */
package ua.calmenia.ui.content.participants.detailinformation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class DetailParticipantActivity_ViewBinding<T extends DetailParticipantActivity> implements Unbinder {
  protected T target;

  public DetailParticipantActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted field name is used in that error text.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mParticipantsDetailRecyclerView = finder.findRequiredViewAsType(source, R.id.participants_detail_rv, "field 'mParticipantsDetailRecyclerView'", RecyclerView.class);
    target.mParticipantRefreshLayout = finder.findRequiredViewAsType(source, R.id.participant_detail_refresh, "field 'mParticipantRefreshLayout'", SwipeRefreshLayout.class);
    target.mBackdrop = finder.findRequiredViewAsType(source, R.id.backdrop, "field 'mBackdrop'", ImageView.class);
    target.mAdContainer = finder.findRequiredViewAsType(source, R.id.adView_partic_detail, "field 'mAdContainer'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mParticipantsDetailRecyclerView = null;
    target.mParticipantRefreshLayout = null;
    target.mBackdrop = null;
    target.mAdContainer = null;

    this.target = null;
  }
}
