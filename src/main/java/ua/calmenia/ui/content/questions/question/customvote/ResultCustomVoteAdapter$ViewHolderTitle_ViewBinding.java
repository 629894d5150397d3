/*
 * Fills the title holder's text view, LikeImageView and surrounding layout with views found by id,
 * and nulls those three fields on unbind. The stored target acts as a one-shot flag: unbind works
 * once, and a second call throws.
 */
package ua.calmenia.ui.content.questions.question.customvote;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.LikeImageView;

public class ResultCustomVoteAdapter$ViewHolderTitle_ViewBinding<T extends ResultCustomVoteAdapter.ViewHolderTitle> implements Unbinder {
  protected T target;

  public ResultCustomVoteAdapter$ViewHolderTitle_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or its view has another type, so the
    // header layout must hold all three ids.
    target.questionTitle = finder.findRequiredViewAsType(source, R.id.result_questions_tv, "field 'questionTitle'", TextView.class);
    target.likeDidlike = finder.findRequiredViewAsType(source, R.id.like_or_dislike, "field 'likeDidlike'", LikeImageView.class);
    target.likeDidlikeLayout = finder.findRequiredViewAsType(source, R.id.like_or_dislike_layout, "field 'likeDidlikeLayout'", ViewGroup.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionTitle = null;
    target.likeDidlike = null;
    target.likeDidlikeLayout = null;

    this.target = null;
  }
}
