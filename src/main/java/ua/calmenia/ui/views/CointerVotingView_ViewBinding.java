/*
 * Connects a CointerVotingView to its layout: it fills valueTextView and makes the increment and
 * decrement views call the matching target methods. Both click views are kept so unbind can remove
 * their listeners, and unbind then clears every reference.
 */
package ua.calmenia.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class CointerVotingView_ViewBinding<T extends CointerVotingView> implements Unbinder {
  protected T target;

  private View view2131296448;

  private View view2131296557;

  public CointerVotingView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing or the view is not a TextView.
    target.valueTextView = finder.findRequiredViewAsType(source, R.id.value, "field 'valueTextView'", TextView.class);
    view = finder.findRequiredView(source, R.id.increment, "method 'increment'");
    view2131296557 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // fast repeated taps count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increment();
      }
    });
    view = finder.findRequiredView(source, R.id.decrement, "method 'decrement'");
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decrement();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.valueTextView = null;

    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;

    target = null;
  }
}
