/*
 * Pages at negative positions keep their place. Other pages shift left by width × position, so a
 * 400 px page at 0.5 moves −200 px.
 */
package ua.calmenia.ui.views;

import android.support.v4.view.ViewPager;
import android.view.View;

public class StackTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(position < 0 ? 0f : -page.getWidth() * position);
    }
}
