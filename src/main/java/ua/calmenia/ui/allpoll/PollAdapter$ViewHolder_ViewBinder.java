package ua.calmenia.ui.allpoll;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * <p>
 * Generated class from Butter Knife. Do not modify!
 */
public final class PollAdapter$ViewHolder_ViewBinder implements ViewBinder<PollAdapter.ViewHolder> {
    /**
     * Butter Knife entry point for poll rows. It delegates to PollAdapter$ViewHolder_ViewBinding.
     */
    @Override
    public Unbinder bind(Finder finder, PollAdapter.ViewHolder target, Object source) {
        return new PollAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
