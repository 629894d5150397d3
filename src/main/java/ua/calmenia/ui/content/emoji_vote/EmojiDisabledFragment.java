/*
 * Shows a fixed icon and message when emoji voting is unavailable. newInstance stores an integer
 * type in the arguments bundle. onCreateView inflates the layout, binds the views and injects
 * dependencies, then initData reads the type back to pick the drawable and the string.
 */
package ua.calmenia.ui.content.emoji_vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.ui.content.FixNestedRxFragment;

public class EmojiDisabledFragment extends FixNestedRxFragment {
    /**
     * newInstance stores the type under this key and initData reads it back.
     */
    private static final String BUNDLE_TYPE = "extra:type";

    public static final int TYPE_NO_INTERNET = 0;
    public static final int TYPE_NO_CLIP = 1;
    public static final int TYPE_NO_QUIZ = 2;
    public static final int TYPE_DEFAULT = 3;
    public static final int TYPE_CLEAR_TYPE = -1;

    //region View
    @BindView(R.id.iv_emoji_disabled)
    ImageView mDisabledImage;
    @BindView(R.id.tv_emoji_disabled)
    TextView mDisableText;

    //endregion

    public static EmojiDisabledFragment newInstance(int type) {
        // Arguments are kept when the fragment is re-created, so the type is read from them and
        // not from a field.
        EmojiDisabledFragment fragment = new EmojiDisabledFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    //region Lifecircle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji_disabled, container, false);
        // Binding has to come before initData, which writes to the bound image and text views.
        ButterKnife.bind(this, view);
        App.getComponent().inject(this);
        initData();
        return view;
    }
    //endregion

    //region Initialize
    private void initData() {
        // If there are no arguments, getArguments returns null and this line throws, so the
        // fragment must be created through newInstance.
        int type = getArguments().getInt(BUNDLE_TYPE);
        switch (type){
            case TYPE_NO_INTERNET:
                mDisabledImage.setImageResource(R.drawable.ic_emoji_nointernet);
                mDisableText.setText(R.string.emoji_no_internet);
                break;
            case TYPE_NO_CLIP:
                mDisabledImage.setImageResource(R.drawable.ic_emoji_noclip);
                mDisableText.setText(R.string.emoji_no_clip);
                break;
            case TYPE_NO_QUIZ:
                mDisabledImage.setImageResource(R.drawable.ic_emoji_noquiz);
                mDisableText.setText(R.string.emoji_no_quiz);
                break;
            // TYPE_DEFAULT (3), TYPE_CLEAR_TYPE (-1) and any other value all end up here and show
            // the no-clip image with the no-quiz text.
            default:
                mDisabledImage.setImageResource(R.drawable.ic_emoji_noclip);
                mDisableText.setText(R.string.emoji_no_quiz);
                break;
        }
    }

    //endregion

}
