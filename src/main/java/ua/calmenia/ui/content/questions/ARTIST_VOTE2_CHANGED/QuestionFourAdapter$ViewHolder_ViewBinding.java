/*
 * Fills a QuestionFourAdapter.ViewHolder's card, image, title, check and shadow fields from the
 * inflated page view. Each lookup is required and throws if the view is missing. unbind nulls
 * every field and then target, so calling it twice throws.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_CHANGED;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class QuestionFourAdapter$ViewHolder_ViewBinding<T extends QuestionFourAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public QuestionFourAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cardView = finder.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The title id comes from the com.facebook R class, not the app's own R, matching the
    // ViewHolder's @BindView.
    target.title = finder.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'title'", TextView.class);
    target.check = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.shadow = finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardView = null;
    target.image = null;
    target.title = null;
    target.check = null;
    target.shadow = null;

    this.target = null;
  }
}
