package lib.app;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import lib.SwipeBackLayout;

/**
 * Activity whose content can be swiped away to the right, starting from the screen's left edge,
 * which finishes it. The window is transparent, so the activity below shows through while
 * swiping; the manifest gives such activities a translucent theme.
 */
public class SwipeBackActivity extends RxAppCompatActivity {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After setContentView, so the content is already in the decor.
        mSwipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
