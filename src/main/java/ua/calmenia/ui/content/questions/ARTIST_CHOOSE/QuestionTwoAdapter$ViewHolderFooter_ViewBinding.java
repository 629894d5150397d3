/*
 * Connects the footer row holder to its views. The constructor finds the button and the text view
 * in source and stores them on the holder, and unbind clears them again.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class QuestionTwoAdapter$ViewHolderFooter_ViewBinding<T extends QuestionTwoAdapter.ViewHolderFooter>
  implements Unbinder
{
  protected T target;
  
  public QuestionTwoAdapter$ViewHolderFooter_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // findRequiredViewAsType fails when the id is absent or has another type, and the quoted field
    // name appears in its error message.
    target.ok = finder.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
    target.textLeft = finder.findRequiredViewAsType(source, R.id.time_left, "field 'textLeft'", TextView.class);
  }
  
  public void unbind()
  {
    T target = this.target;
    // A second unbind call finds target already null, so it fails instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.ok = null;
    target.textLeft = null;
    this.target = null;
  }
}
