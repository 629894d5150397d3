package ua.calmenia.ui.allpoll;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * <p>
 * Generated class from Butter Knife. Do not modify!
 */
public final class AllPollActivity_ViewBinder implements ViewBinder<AllPollActivity> {
    /**
     * Butter Knife entry point. It hands the view lookup for this activity to
     * AllPollActivity_ViewBinding.
     */
    @Override
    public Unbinder bind(Finder finder, AllPollActivity target, Object source) {
        return new AllPollActivity_ViewBinding<>(target, finder, source);
    }
}
