/*
 * Passes the fragment, finder and source to a new DetailNewsFragment_ViewBinding and returns it as
 * the Unbinder.
 */
package ua.calmenia.ui.detailnews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailNewsFragment_ViewBinder implements ViewBinder<DetailNewsFragment> {
    @Override
    public Unbinder bind(Finder finder, DetailNewsFragment target,
                         Object source) {
        return new DetailNewsFragment_ViewBinding<>(target, finder, source);
    }
}
