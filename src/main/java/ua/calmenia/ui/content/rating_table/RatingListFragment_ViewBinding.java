/*
 * Finds the required recycler view by id in the source and stores it on the fragment. unbind
 * clears that field and the target, so a second unbind throws.
 */
package ua.calmenia.ui.content.rating_table;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.BlockScroolRecyclerView;

public class RatingListFragment_ViewBinding<T extends RatingListFragment> implements Unbinder {
  protected T target;

  public RatingListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view, or one of another type, makes this lookup fail instead of leaving the field
    // null.
    target.mRatingRecyclerView = finder.findRequiredViewAsType(source, R.id.rating_table_rv, "field 'mRatingRecyclerView'", BlockScroolRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRatingRecyclerView = null;

    this.target = null;
  }
}
