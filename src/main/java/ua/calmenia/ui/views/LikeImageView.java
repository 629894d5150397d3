package ua.calmenia.ui.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import ua.calmenia.R;

/**
 * Shows whether the user's answer was right: a green check for success, a red cross otherwise.
 */
public class LikeImageView extends AppCompatImageView {

    public LikeImageView(Context context) {
        super(context);
    }

    public LikeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSuccess(boolean success) {
        setImageDrawable(ContextCompat.getDrawable(getContext(),
                success ? R.drawable.ic_check_green : R.drawable.ic_close_red));
    }
}
