/*
 * Shows placeholder text for a program's judge tab. newInstance stores the program in the
 * arguments and logs its name. onCreateView injects, binds the TextView and fills it from the
 * first tab type whose type is "judge". If the program or its tab list is missing, or no tab
 * matches, the text stays as the layout sets it.
 */
package ua.calmenia.ui.content.questions;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

public class DefaultFragment extends Fragment {

    public static final String TAB_NAME_JUDGE = "judge";

    private static final String BUNDLE_PROGRAM = "extra:program";

    private FullProgram mProgram;

    @BindView(R.id.default_fragm_voting_text) TextView mDefText;

    public static DefaultFragment newInstance(FullProgram fullProgram) {
        DefaultFragment fragment = new DefaultFragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_PROGRAM, fullProgram);
        // fullProgram must be non-null here, because its name is read before it is stored.
        Timber.d(fullProgram.getName());
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_default, container, false);
        App.getComponent().inject(this);
        // Binding must come before initData, which writes to mDefText.
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    private void initData() {
        mProgram = getArguments().getParcelable(BUNDLE_PROGRAM);
        if (mProgram == null || mProgram.getTabTypes() == null) {
            return;
        }
        for (FullProgram.TabTypes tabTypes : mProgram.getTabTypes()) {
            // Putting the constant first keeps a tab with a null type from throwing; only the
            // first match is used.
            if (TAB_NAME_JUDGE.equals(tabTypes.getType())) {
                mDefText.setText(tabTypes.getDefaulttext());
                return;
            }
        }
    }
}
