package ua.calmenia.ui.views;

import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.ui.content.FixNestedRxFragment;

/**
 * Subclasses must supply ad display for a program and an analytics report.
 */
public abstract class BaseRxFragment extends FixNestedRxFragment {

    public abstract void showAds(FullProgram fullProgram);

    public abstract void sendAnalytics();

}
