package ua.calmenia.ui.allpoll;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * <p>
 * Generated class from Butter Knife. Do not modify!
 */
public final class AllPollFragment_ViewBinder implements ViewBinder<AllPollFragment> {
    /**
     * Butter Knife entry point. It hands the view lookup for this fragment to
     * AllPollFragment_ViewBinding.
     */
    @Override
    public Unbinder bind(Finder finder, AllPollFragment target, Object source) {
        return new AllPollFragment_ViewBinding<>(target, finder, source);
    }
}
