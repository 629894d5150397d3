/*
 * Fills the four view fields of a NewsAdapter.ViewHolder by looking them up in the given source
 * through the Finder. It keeps the holder so that a single unbind call can null those fields
 * again.
 */
package ua.calmenia.ui.content.news;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class NewsAdapter$ViewHolder_ViewBinding<T extends NewsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public NewsAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here, and the
    // quoted text names the field in that error.
    target.news_layout = finder.findRequiredViewAsType(source, R.id.item_news_layout, "field 'news_layout'", RelativeLayout.class);
    target.name = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'name'", TextView.class);
    target.mobile1 = finder.findRequiredViewAsType(source, R.id.news_img, "field 'mobile1'", ImageView.class);
    target.date = finder.findRequiredViewAsType(source, R.id.date_tv, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.news_layout = null;
    target.name = null;
    target.mobile1 = null;
    target.date = null;

    // Dropping the holder makes any second unbind call throw, through the check above.
    this.target = null;
  }
}
