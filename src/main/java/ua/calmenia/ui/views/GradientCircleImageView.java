package ua.calmenia.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;

import de.hdodenhof.circleimageview.CircleImageView;

import ua.calmenia.R;

/**
 * Round image that can draw a yellow-to-orange gradient ring around itself, used to mark the
 * option the user picked. The ring is off until setGradientDraw(true).
 */
public class GradientCircleImageView extends CircleImageView {

    /**
     * Ring width in dp.
     */
    private static final int RING_WIDTH_DP = 3;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRingWidth;
    private boolean mGradientDraw;

    public GradientCircleImageView(Context context) {
        this(context, null);
    }

    public GradientCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RING_WIDTH_DP,
                getResources().getDisplayMetrics());
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingWidth);
    }

    public void setGradientDraw(boolean gradientDraw) {
        mGradientDraw = gradientDraw;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int start = ContextCompat.getColor(getContext(), R.color.civ_yellow);
        int end = ContextCompat.getColor(getContext(), R.color.civ_orange);
        // The sweep runs yellow to orange and back to yellow, so the ring has no visible seam.
        mRingPaint.setShader(new SweepGradient(w / 2f, h / 2f, new int[]{start, end, start}, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mGradientDraw) {
            float radius = Math.min(getWidth(), getHeight()) / 2f - mRingWidth / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mRingPaint);
        }
    }
}
