/*
 * Fills a QuestionFourAdapter.ViewHolder's view fields from a page's root view and clears them
 * again on unbind. The constructor looks up each view by resource id through the Finder, and a
 * missing view fails at that lookup with the quoted field name in the error. unbind sets each
 * field to null and then drops the target, so a second unbind throws IllegalStateException.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_MANY_VOTES_CHANGED;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class QuestionFourAdapter$ViewHolder_ViewBinding<T extends QuestionFourAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public QuestionFourAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cardView = finder.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // cointsvotes and shadow are plain View fields, so no cast type is requested.
    target.cointsvotes = finder.findRequiredView(source, R.id.coints_votes, "field 'cointsvotes'");
    target.shadow = finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.cointValue = finder.findRequiredViewAsType(source, R.id.coint_value, "field 'cointValue'", TextView.class);
    target.cointValueTitle = finder.findRequiredViewAsType(source, R.id.coint_value_title, "field 'cointValueTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardView = null;
    target.image = null;
    target.title = null;
    target.cointsvotes = null;
    target.shadow = null;
    target.cointValue = null;
    target.cointValueTitle = null;

    this.target = null;
  }
}
