/*
 * Shows placeholder text for a program's voting tab. onCreateView binds the TextView, injects and
 * then sets the text from the first tab type whose type is "vote". A null program, a missing tab
 * list or no matching tab leaves the layout's own text.
 */
package ua.calmenia.ui.content.questions;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.ui.content.FixNestedRxFragment;

public class DefaultVotingFragment extends FixNestedRxFragment {

    public static final String TAB_NAME_VOTE = "vote";

    private static final String BUNDLE_PROGRAM = "extra:program";
    @BindView(R.id.default_fragm_voting_root_text) TextView mDefText;
    private FullProgram mProgram;

    public static DefaultVotingFragment newInstance(FullProgram fullProgram) {
        DefaultVotingFragment fragment = new DefaultVotingFragment();
        Bundle args = new Bundle();
        // A null program can be stored here; initData then returns early.
        args.putParcelable(BUNDLE_PROGRAM, fullProgram);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_voting_default, container, false);
        // The TextView must be bound before initData writes to it.
        ButterKnife.bind(this, rootView);
        App.getComponent().inject(this);
        initData();
        return rootView;
    }

    private void initData() {
        mProgram = getArguments().getParcelable(BUNDLE_PROGRAM);
        if (mProgram == null || mProgram.getTabTypes() == null) {
            return;
        }
        for (FullProgram.TabTypes tabTypes : mProgram.getTabTypes()) {
            // The constant comes first so a null tab type is simply skipped; the loop stops at the
            // first match.
            if (TAB_NAME_VOTE.equals(tabTypes.getType())) {
                mDefText.setText(tabTypes.getDefaulttext());
                return;
            }
        }
    }
}
