package ua.calmenia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ua.calmenia.R;

/**
 * Panel telling the user that there is no internet connection: the no-internet picture above the
 * message, centred.
 */
public class OfflineView extends LinearLayout {

    public OfflineView(Context context) {
        super(context);
    }

    public OfflineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds the content from scratch, so calling it again does not add a second picture or
     * message.
     */
    public void init() {
        removeAllViews();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        ImageView image = new ImageView(getContext());
        image.setImageResource(R.drawable.ic_emoji_nointernet);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.no_internet_connection);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
