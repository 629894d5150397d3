/*
 * Formats the left_points string with the remaining vote count and colors the text from character
 * 15 to the end with the emerald color.
 */
package ua.calmenia.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import ua.calmenia.R;

class SpanableUtil {
    public static SpannableString formatLeftVote(Context context, int leftVotes) {
        SpannableString spanString = new SpannableString(String.format(context.getString(R.string.left_points), leftVotes));
        // The start offset is fixed at 15, so the formatted text must be at least 15 characters
        // long or setSpan throws.
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.emerald)), 15, spanString.length(), 0);
        return spanString;
    }
}
