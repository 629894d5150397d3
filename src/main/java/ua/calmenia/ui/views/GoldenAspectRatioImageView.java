package ua.calmenia.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view whose height follows its width in the golden ratio: height = width / 1.618. For
 * example, a 324 px wide view is 200 px high.
 */
public class GoldenAspectRatioImageView extends AppCompatImageView {

    private static final double GOLDEN_RATIO = 1.618;

    public GoldenAspectRatioImageView(Context context) {
        super(context);
    }

    public GoldenAspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, (int) (width / GOLDEN_RATIO));
    }
}
