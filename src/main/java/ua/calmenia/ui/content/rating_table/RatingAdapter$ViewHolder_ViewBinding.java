/*
 * Attaches the four views of one rating row to a RatingAdapter.ViewHolder and later detaches them.
 * The constructor looks up each view by id and stores it on the holder. unbind clears those fields
 * and drops the reference to the holder.
 */
package ua.calmenia.ui.content.rating_table;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import ua.calmenia.R;

public class RatingAdapter$ViewHolder_ViewBinding<T extends RatingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RatingAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.posutionView = finder.findRequiredViewAsType(source, R.id.posution, "field 'posutionView'", TextView.class);
    target.nameView = finder.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.pointsView = finder.findRequiredViewAsType(source, R.id.posution_points, "field 'pointsView'", TextView.class);
    target.imageView = finder.findRequiredViewAsType(source, R.id.image, "field 'imageView'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.posutionView = null;
    target.nameView = null;
    target.pointsView = null;
    target.imageView = null;

    this.target = null;
  }
}
