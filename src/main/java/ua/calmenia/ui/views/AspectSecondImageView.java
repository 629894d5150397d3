/*
 * Sizes an image view from the screen width less 32dp, captured once in the constructor, instead
 * of from the parent's measure spec. XML attributes give the ratio, the on/off switch and the
 * dominant side. While the ratio is enabled, onMeasure derives the height from the stored width.
 * The setters request a new layout so that changes apply.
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

public class AspectSecondImageView extends AppCompatImageView {

    public static final String INVALID_MEASUREMENT_TYPE = "Invalid measurement type.";
    public static final String UNKNOWN_MEASUREMENT_WITH_ID = "Unknown measurement with ID ";
    /**
     * Amount in dp subtracted from the full screen width.
     */
    public static final int DIMENTION_VALUE=32;

    private static final float DEFAULT_ASPECT_RATIO = 1f;
    private static final boolean DEFAULT_ASPECT_RATIO_ENABLED = false;
    private static final int MEASUREMENT_WIDTH = 0;
    private static final int MEASUREMENT_HEIGHT = 1;
    private static final int DEFAULT_DOMINANT_MEASUREMENT = MEASUREMENT_WIDTH;

    private float aspectRatio;
    private boolean aspectRatioEnabled;
    private int dominantMeasurement;

    private final int height;
    /**
     * Screen width in pixels minus 32dp; it is not final because the constructor subtracts after
     * the first assignment.
     */
    private int width;


    public AspectSecondImageView(Context context) {
        this(context, null);
    }

    public AspectSecondImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        this.aspectRatio = typedArray.getFloat(R.styleable.AspectRatioImageView_aria_aspectRatio, DEFAULT_ASPECT_RATIO);
        this.aspectRatioEnabled = typedArray.getBoolean(R.styleable.AspectRatioImageView_aria_aspectRatioEnabled, DEFAULT_ASPECT_RATIO_ENABLED);
        this.dominantMeasurement = typedArray.getInt(R.styleable.AspectRatioImageView_aria_dominantMeasurement, DEFAULT_DOMINANT_MEASUREMENT);
        // The TypedArray must be recycled once the three values have been read.
        typedArray.recycle();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Screen metrics are read through the window manager of the given context, which may be
        // a wrapper around the Activity.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        // At density 3, 32dp is 96px, so a 1080px screen leaves 984.
        this.width-=(int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DIMENTION_VALUE, getResources().getDisplayMetrics());
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calling super first guarantees a measured size even when the ratio is disabled and the
        // method returns early.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!this.aspectRatioEnabled) {
            return;
        }

        int h;
        int w;

        switch (this.dominantMeasurement) {
            case MEASUREMENT_WIDTH:
                w = this.width;
                // Height is the width divided by the ratio, then truncated; 984 with ratio 1.5
                // gives 656.
                h = (int) (w / this.aspectRatio);
                break;
            case MEASUREMENT_HEIGHT:
                w = this.width;
                h = (int) (w / this.aspectRatio);
                break;
            default:
                // Attribute values other than 0 or 1 are not rejected in the constructor and fail
                // here on measure.
                throw new IllegalStateException(UNKNOWN_MEASUREMENT_WITH_ID + dominantMeasurement);
        }
        // This discards the size super.onMeasure set, so parent constraints no longer apply.
        setMeasuredDimension(w, h);
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;

        // Skips relayout while the ratio is disabled, since the ratio is then unused.
        if (this.aspectRatioEnabled) {
            super.requestLayout();
        }
    }

    public boolean getAspectRatioEnabled() {
        return this.aspectRatioEnabled;
    }

    public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
        this.aspectRatioEnabled = aspectRatioEnabled;
        // Always requests a layout, because enabling or disabling changes the measured size.
        super.requestLayout();
    }

    public int getDominantMeasurement() {
        return this.dominantMeasurement;
    }

    public void setDominantMeasurement(int dominantMeasurement) {
        // Only 0 or 1 is stored; any other value throws IllegalArgumentException.
        if ((dominantMeasurement == MEASUREMENT_HEIGHT) || (dominantMeasurement == MEASUREMENT_WIDTH)) {
            this.dominantMeasurement = dominantMeasurement;
            super.requestLayout();
        } else {
            throw new IllegalArgumentException(INVALID_MEASUREMENT_TYPE);
        }
    }
}
