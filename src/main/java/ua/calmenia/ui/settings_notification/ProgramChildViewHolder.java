/*
 * Binds one option row of an expandable single-check list. It fills a title and a description and
 * gives the library a checked text view to tick.
 */
package ua.calmenia.ui.settings_notification;

import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;

import ua.calmenia.R;

public class ProgramChildViewHolder extends CheckableChildViewHolder {

    private final TextView childTitleTextView;
    private final TextView childDescriptionTextView;
    private final CheckedTextView childCheckedTextView;

    public ProgramChildViewHolder(View view) {
        super(view);

        childTitleTextView = view.findViewById(R.id.list_item_title);
        childDescriptionTextView = view.findViewById(R.id.list_item_description);
        childCheckedTextView = view.findViewById(R.id.list_item_singlecheck_artist_name);

        // Taps on the title and the description go to the same onClick handler the library gives
        // the row, so tapping the text acts like tapping the check view.
        childTitleTextView.setOnClickListener(v -> ProgramChildViewHolder.this.onClick(v));
        childDescriptionTextView.setOnClickListener(v -> ProgramChildViewHolder.this.onClick(v));
    }

    /**
     * The library ticks and unticks this row through the returned view.
     */
    @Override
    public Checkable getCheckable() {
        return childCheckedTextView;
    }

    public void setTitle(String title) {
        childTitleTextView.setText(title);
    }

    public void setDescription(String description) {
        childDescriptionTextView.setText(description);
    }
}
