package ua.calmenia.ui.content.questions;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.ui.views.BaseRxFragment;

/**
 * The page ContentPresenter puts in place of a tab whose type this version does not know: it only
 * says that the section is not supported and asks for an update. It holds no show or program, so
 * it has no banner and nothing to report.
 */
public class DefaultTabSupporting extends BaseRxFragment {

    @BindView(R.id.default_tab_supporting_text) TextView mText;

    public static DefaultTabSupporting newInstance() {
        return new DefaultTabSupporting();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_default_tab_supporting, container, false);
        ButterKnife.bind(this, rootView);
        App.getComponent().inject(this);
        return rootView;
    }

    @Override
    public void showAds(FullProgram fullProgram) {
        // No banner belongs to an unknown tab.
    }

    @Override
    public void sendAnalytics() {
        Timber.d("unsupported tab selected");
    }
}
