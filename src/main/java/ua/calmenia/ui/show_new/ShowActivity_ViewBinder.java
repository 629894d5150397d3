/*
 * Lets ButterKnife bind ShowActivity by constructing a ShowActivity_ViewBinding, which does every
 * lookup and is returned as the Unbinder.
 */
package ua.calmenia.ui.show_new;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowActivity_ViewBinder implements ViewBinder<ShowActivity> {
  @Override public Unbinder bind(Finder finder, ShowActivity target, Object source) {
    return new ShowActivity_ViewBinding<>(target, finder, source);
  }
}
