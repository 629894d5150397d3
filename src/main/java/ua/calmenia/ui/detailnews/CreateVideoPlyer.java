/*
 * One-method contract for putting a player for a video list item into a frame at given absolute
 * layout parameters.
 */
package ua.calmenia.ui.detailnews;

import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import ua.calmenia.api.model_wrapper.VideoListItem;

public interface CreateVideoPlyer {
    void createImaPlayer(VideoListItem video, FrameLayout mainContent, AbsoluteLayout.LayoutParams layoutParams);
}
