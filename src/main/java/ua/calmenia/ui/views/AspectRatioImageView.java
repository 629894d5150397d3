/*
 * Sizes an image view from screen dimensions captured once at construction, not from the parent's
 * measure spec. The constructor reads the ratio, the on/off switch and the dominant side from XML
 * attributes, then stores the screen height and the screen width less 70dp. onMeasure uses those
 * stored values only while the ratio is enabled. Each setter requests a new layout pass so its
 * change takes effect.
 */
package ua.calmenia.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import ua.calmenia.R;

/**
 * Image view that, when the aspect ratio is enabled, takes its size from the screen width or height rather
 * than from the parent's measure spec.
 */
public class AspectRatioImageView extends AppCompatImageView {

    public static final String INVALID_MEASUREMENT_TYPE = "Invalid measurement type.";
    public static final String UNKNOWN_MEASUREMENT_WITH_ID = "Unknown measurement with ID ";

    private static final float DEFAULT_ASPECT_RATIO = 1f;
    private static final boolean DEFAULT_ASPECT_RATIO_ENABLED = false;
    private static final int MEASUREMENT_WIDTH = 0;
    private static final int MEASUREMENT_HEIGHT = 1;
    private static final int DEFAULT_DOMINANT_MEASUREMENT = MEASUREMENT_WIDTH;

    private float aspectRatio;
    private boolean aspectRatioEnabled;
    private int dominantMeasurement;

    /**
     * Full screen height in pixels, fixed at construction; the field is final, so later rotation
     * or resizing does not change it.
     */
    private final int height;
    /**
     * Screen width in pixels minus 70dp. It is not final because the subtraction runs after the
     * first assignment.
     */
    private int width;


    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        this.aspectRatio = typedArray.getFloat(R.styleable.AspectRatioImageView_aria_aspectRatio, DEFAULT_ASPECT_RATIO);
        this.aspectRatioEnabled = typedArray.getBoolean(R.styleable.AspectRatioImageView_aria_aspectRatioEnabled, DEFAULT_ASPECT_RATIO_ENABLED);
        this.dominantMeasurement = typedArray.getInt(R.styleable.AspectRatioImageView_aria_dominantMeasurement, DEFAULT_DOMINANT_MEASUREMENT);
        // The TypedArray must be recycled once all three values have been read; it must not be
        // read after this line.
        typedArray.recycle();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Screen metrics are read through the window manager of the given context, which may be
        // a wrapper around the Activity.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        // The dp amount is converted with the resource display density. For example, 70dp at
        // density 3 is 210px, so a 1080px-wide screen leaves a width of 870.
        this.width-=(int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calling super first lets the normal image measurement set a dimension, which onMeasure
        // must do even when the ratio is disabled and the method returns early.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!this.aspectRatioEnabled) {
            return;
        }

        int h;
        int w;

        switch (this.dominantMeasurement) {
            case MEASUREMENT_WIDTH:
                w = this.width;
                // Height is the width divided by the ratio, then truncated; a width of 870 with
                // ratio 1.5 gives 580.
                h = (int) (w / this.aspectRatio);
                break;
            case MEASUREMENT_HEIGHT:
                // This branch starts from the full screen height and derives the width from it; a
                // height of 1920 with ratio 0.5 gives a width of 960.
                h = this.height;
                w = (int) (h * this.aspectRatio);
                break;
            default:
                // The constructor does not check XML attributes the way the setter checks its
                // argument, so an attribute value other than 0 or 1 reaches this throw on the
                // first measure pass.
                throw new IllegalStateException(UNKNOWN_MEASUREMENT_WITH_ID + dominantMeasurement);
        }
        // This replaces the size super.onMeasure set, so the parent's constraints are ignored.
        setMeasuredDimension(w, h);
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;

        // The ratio only affects measuring while it is enabled, so no relayout is requested
        // otherwise.
        if (this.aspectRatioEnabled) {
            super.requestLayout();
        }
    }

    public boolean getAspectRatioEnabled() {
        return this.aspectRatioEnabled;
    }

    public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
        this.aspectRatioEnabled = aspectRatioEnabled;
        // Always requests a layout, since turning the ratio on or off changes which size onMeasure
        // keeps.
        super.requestLayout();
    }

    public int getDominantMeasurement() {
        return this.dominantMeasurement;
    }

    public void setDominantMeasurement(int dominantMeasurement) {
        // Only 0 (width) or 1 (height) is accepted; any other value throws before the field
        // changes.
        if ((dominantMeasurement == MEASUREMENT_HEIGHT) || (dominantMeasurement == MEASUREMENT_WIDTH)) {
            this.dominantMeasurement = dominantMeasurement;
            super.requestLayout();
        } else {
            throw new IllegalArgumentException(INVALID_MEASUREMENT_TYPE);
        }
    }

}
