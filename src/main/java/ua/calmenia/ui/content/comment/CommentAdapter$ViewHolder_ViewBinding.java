/*
 * Fills the four view fields of a comment row holder from source when constructed, and nulls them
 * again in unbind. Unbind may run only once per binding.
 */
package ua.calmenia.ui.content.comment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import ua.calmenia.R;

public class CommentAdapter$ViewHolder_ViewBinding<T extends CommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CommentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view found is not of the given class;
    // the quoted field name is used in that error.
    target.dateView = finder.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
    target.nameView = finder.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.textView = finder.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.imageView = finder.findRequiredViewAsType(source, R.id.image, "field 'imageView'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateView = null;
    target.nameView = null;
    target.textView = null;
    target.imageView = null;

    // Clearing target makes any later unbind throw at the null check above.
    this.target = null;
  }
}
