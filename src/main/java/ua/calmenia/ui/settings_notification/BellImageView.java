/*
 * A bell icon view that shows one of three drawables, full, half or empty, picked by the caller
 * through a setter rather than by any state the view keeps.
 */
package ua.calmenia.ui.settings_notification;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import ua.calmenia.R;

public class BellImageView extends AppCompatImageView {
    public BellImageView(Context context) {
        super(context);
    }

    public BellImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BellImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each setter clears the current image and then loads a fresh drawable through the view's
     * context, so no setter depends on an earlier call and they can run in any order.
     */
    public void setFull() {
        setImageDrawable(null);
        setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_bell_full));
    }

    public void setHalf() {
        setImageDrawable(null);
        setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_bell_half));
    }

    public void setEmpty() {
        setImageDrawable(null);
        setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_bell_empty));
    }
}
