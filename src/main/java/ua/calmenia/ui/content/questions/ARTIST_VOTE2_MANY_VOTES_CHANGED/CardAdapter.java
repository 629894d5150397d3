/*
 * Contract for a pager adapter that exposes its card views, their count and their base elevation.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_MANY_VOTES_CHANGED;

import android.support.v7.widget.CardView;

interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 1;

    float getBaseElevation();
    int getCount();
    CardView getCardViewAt(int position);
}
