// Small working replacement for the overscroll decor library (not served): dragging a horizontal scroller past its end pulls the view elastically, and it springs back on release.
package me.everything.android.ui.overscroll;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public final class OverScrollDecoratorHelper {

    /** Share of the finger's movement past the end that moves the view. */
    private static final float RESISTANCE = 1 / 3f;
    private static final long BOUNCE_BACK_MS = 200;

    private OverScrollDecoratorHelper() {
    }

    /**
     * Returns nothing in this stub, unlike the overscroll decor library, whose setUpOverScroll
     * methods return the decorator they attach; the library also has overloads for other scrolling
     * views, such as ScrollView and RecyclerView, which this stub lacks.
     */
    public static void setUpOverScroll(HorizontalScrollView scrollView) {
        decorate(scrollView);
    }

    public static void setUpOverScroll(ViewPager viewPager) {
        decorate(viewPager);
    }

    private static void decorate(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setOnTouchListener(new View.OnTouchListener() {
            private float lastX;
            private boolean tracking;
            private boolean pulling;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getX();
                        tracking = true;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        if (!tracking) {
                            lastX = event.getX();
                            tracking = true;
                            return false;
                        }
                        float dx = event.getX() - lastX;
                        lastX = event.getX();
                        float translation = v.getTranslationX();
                        boolean atStart = !v.canScrollHorizontally(-1);
                        boolean atEnd = !v.canScrollHorizontally(1);
                        if (pulling || (dx > 0 && atStart) || (dx < 0 && atEnd)) {
                            float next = translation + dx * RESISTANCE;
                            // The pull never crosses back over the rest position.
                            if ((translation > 0 && next < 0) || (translation < 0 && next > 0)) {
                                next = 0;
                            }
                            v.setTranslationX(next);
                            pulling = next != 0;
                            return pulling;
                        }
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        tracking = false;
                        if (pulling) {
                            pulling = false;
                            v.animate().translationX(0).setDuration(BOUNCE_BACK_MS).start();
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
            }
        });
    }
}
