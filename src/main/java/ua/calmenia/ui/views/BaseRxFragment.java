package ua.calmenia.ui.views;

import android.view.View;

import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.ui.content.FixNestedRxFragment;

/**
 * Subclasses must supply ad display for a program and an analytics report.
 */
public abstract class BaseRxFragment extends FixNestedRxFragment {

    public abstract void showAds(FullProgram fullProgram);

    public abstract void sendAnalytics();

    /**
     * The view made in onCreateView; throws when there is none yet or any more.
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

}
