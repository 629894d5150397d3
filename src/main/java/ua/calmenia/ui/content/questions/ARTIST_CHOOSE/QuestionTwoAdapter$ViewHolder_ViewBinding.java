/*
 * Connects an option row holder to its six views. The constructor looks each one up in source and
 * casts it to the field's type. unbind sets every field to null and drops target, so a second
 * unbind throws. No view may be missing: every lookup is required, so a missing view fails the
 * bind at once.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class QuestionTwoAdapter$ViewHolder_ViewBinding<T extends QuestionTwoAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  public QuestionTwoAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.name = finder.findRequiredViewAsType(source, 2131296716, "field 'name'", TextView.class);
    target.mobile1 = finder.findRequiredViewAsType(source, 2131296699, "field 'mobile1'", ImageView.class);
    target.check = finder.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    target.shadow = finder.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ImageView.class);
    target.top = finder.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    // detailInfo is looked up without a cast because its field is a plain View.
    target.detailInfo = finder.findRequiredView(source, R.id.detail_info, "field 'detailInfo'");
  }
  
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // All six fields are cleared before target itself, so the holder keeps no views after the
    // binding is released.
    target.name = null;
    target.mobile1 = null;
    target.check = null;
    target.shadow = null;
    target.top = null;
    target.detailInfo = null;
    this.target = null;
  }
}
