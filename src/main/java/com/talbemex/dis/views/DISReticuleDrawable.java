/*
 * Draws four short gray strokes around the view's center, forming a cross with an open middle, and
 * shifts the whole view by an offset. onLayout records doubled half-dimensions and recomputes the
 * vertical offset from a stored percentage. It then calls drawReticule, which rebuilds the path
 * from the current size, applies the offset as translation and invalidates, so onDraw strokes the
 * new path. The percentage form of setCenterOffset reads mParentHeight, so before the first layout
 * it gives a zero offset until onLayout recomputes it.
 */
package com.talbemex.dis.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.talbemex.dis.interfaces.DISReticleOffset;

/**
 * <p>
 * Draws a cross-shaped reticule centered in the view.
 * </p>
 */
public class DISReticuleDrawable extends View implements DISReticleOffset {
    private static final String TAG = "DISReticuleDrawable";

    private static final float LINE_FACTOR = 10.0f;
    private static final int PADDING_FACTOR = 12;
    private int mParentWidth, mParentHeight;
    /**
     * Pixel translations applied to the whole view; mVerticalPercentage keeps the fractional form
     * so it can be reapplied when the size changes.
     */
    private float mHOffset = 0, mVOffset = 0;
    private float mVerticalPercentage = 0;
    private Path mReticulePath = new Path();
    private Paint mPaint = new Paint();
    private static final int STROKE_WIDTH=2;

    public DISReticuleDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            int width = (right - left)/2;
            int height = (bottom - top)/2;
            // Halving then doubling drops an odd pixel (height 101 gives 50, then mParentHeight
            // 100); a zero height falls back to the top coordinate.
            int hCenter = height == 0 ? top : height;
            int vCenter = width == 0 ? right : width;

            mParentWidth = vCenter * 2;
            mParentHeight = hCenter * 2;

            if (mVerticalPercentage != 0) {
                // Example: a percentage of 25 is stored as 0.25, and with mParentHeight 800 this
                // moves the view down 200 px.
                mVOffset = mParentHeight * mVerticalPercentage;
            }

            drawReticule();
        }
    }

    public void setCenterOffset(float hOffset, float vOffset) {
        mHOffset = hOffset;
        mVOffset = vOffset;
        drawReticule();
    }


    @Override
    public void setCenterOffset(int verticalPercentage) {
        mVerticalPercentage = verticalPercentage / 100.0f;
        mHOffset = 0;
        mVOffset = mParentHeight * mVerticalPercentage;
        drawReticule();
    }

    private void drawReticule() {
        Resources resources = this.getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Converts 2 dp to whole pixels with rounding: density 2.75 gives 2*2.75+0.5 = 6.0, so 6
        // px.
        int strokeInPixels = (int)(STROKE_WIDTH * metrics.density + 0.5f);
        mPaint.setARGB(255, 0xCC, 0xCC, 0xCC);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeInPixels);

        int width = this.getWidth();
        int height = this.getHeight();

        int cX = width >> 1;
        int cY = height >> 1;
        int sp;

        // The smaller side sizes the cross so it fits either orientation.
        if (width > height) {
            sp = height;
        } else {
            sp = width;
        }

        // gap between the center and each line (integer division)
        float OPP = (float) (sp / PADDING_FACTOR);
        // Example: sp 600 gives a gap of 50 and a stroke length of 60, so the top stroke runs from
        // cY-50 to cY-110.
        float OPP2 = ((float) sp / LINE_FACTOR);

        Log.d(TAG, "RET: w: " + width + ", h: " + height + ", cX: " + cX
                + ", cY: " + cY);
        mReticulePath = null;
        // A fresh path each call keeps segments from earlier sizes from piling up.
        mReticulePath = new Path();
        mReticulePath.moveTo(cX, (float) cY - OPP);
        mReticulePath.lineTo(cX, (float) cY - OPP - OPP2);

        mReticulePath.moveTo(cX, (float) cY + OPP);
        mReticulePath.lineTo(cX, (float) cY + OPP + OPP2);

        mReticulePath.moveTo((float) cX - OPP, cY);
        mReticulePath.lineTo((float) cX - OPP - OPP2, cY);

        mReticulePath.moveTo((float) cX + OPP, cY);
        mReticulePath.lineTo((float) cX + OPP + OPP2, cY);
        // The offset moves the whole view, not the path, from its laid-out position.
        this.setTranslationX(mHOffset);
        this.setTranslationY(mVOffset);

        // Schedules onDraw so the rebuilt path and paint are used.
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0x00000000, PorterDuff.Mode.OVERLAY);
        canvas.drawPath(mReticulePath, mPaint);
    }
}
