/*
 * Connects the header row holder to its title and subtitle text views. The constructor finds them
 * in source and stores them on the holder, and unbind sets them back to null.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class QuestionTwoAdapter$ViewHolderHeader_ViewBinding<T extends QuestionTwoAdapter.ViewHolderHeader>
  implements Unbinder
{
  protected T target;
  
  public QuestionTwoAdapter$ViewHolderHeader_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // Each lookup is required, so a header layout without either id fails here at bind time, not
    // later when the adapter sets the text.
    target.title = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
    target.subTitle = finder.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subTitle'", TextView.class);
  }
  
  public void unbind()
  {
    T target = this.target;
    // Unbinding a second time throws, because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.title = null;
    target.subTitle = null;
    this.target = null;
  }
}
