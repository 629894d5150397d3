/*
 * Exposes a card count, a base elevation and the CardView at a given position.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_CHANGED;

import android.support.v7.widget.CardView;

interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 1;

    int getCount();

    float getBaseElevation();

    CardView getCardViewAt(int position);

}
