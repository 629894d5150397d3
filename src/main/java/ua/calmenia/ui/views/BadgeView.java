package ua.calmenia.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A small rounded label drawn over the top right corner of a target view. The constructor puts
 * the target into a FrameLayout at the target's place in its parent and adds the badge above it.
 * The badge starts hidden; show() and hide() toggle it.
 */
public class BadgeView extends AppCompatTextView {

    private static final int DEFAULT_CORNER_RADIUS_DP = 8;
    private static final int DEFAULT_PADDING_DP = 2;
    private static final int DEFAULT_BADGE_COLOR = Color.RED;

    private int mBadgeColor = DEFAULT_BADGE_COLOR;

    public BadgeView(Context context, View target) {
        super(context);
        int padding = dipToPixels(DEFAULT_PADDING_DP);
        setPadding(padding, 0, padding, 0);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
        applyBackground();
        if (target != null) {
            applyTo(target);
        }
    }

    public void setBadgeBackgroundColor(int badgeColor) {
        mBadgeColor = badgeColor;
        applyBackground();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * The wrapper takes over the target's layout params and index, so the surrounding layout is
     * unchanged.
     */
    private void applyTo(View target) {
        ViewParent parent = target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            group.removeView(target);
            group.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        container.addView(this, badgeParams);
    }

    private void applyBackground() {
        float r = dipToPixels(DEFAULT_CORNER_RADIUS_DP);
        float[] radii = new float[]{r, r, r, r, r, r, r, r};
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        drawable.getPaint().setColor(mBadgeColor);
        setBackground(drawable);
    }

    private int dipToPixels(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }
}
