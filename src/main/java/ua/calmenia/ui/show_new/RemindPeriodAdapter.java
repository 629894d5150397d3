/*
 * Backs a list of period labels in which at most one row shows a checked box. The selected index
 * starts at 0 and moves to whichever row's box the user checks, after which the whole list is
 * redrawn so the previously checked row turns unchecked.
 */
package ua.calmenia.ui.show_new;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import ua.calmenia.R;

class RemindPeriodAdapter extends BaseAdapter {
    /**
     * Own list filled from the constructor's array, so later writes to that array do not change
     * the rows shown here.
     */
    private final ArrayList<String> mPeriodStrings;
    /**
     * Position of the checked row; it is never checked against the list size, so with an empty
     * list it stays 0 and no row shows it.
     */
    private int mSelectedItem;

    public RemindPeriodAdapter(String[] periodStrings) {
        this.mPeriodStrings = new ArrayList<>();
        this.mPeriodStrings.addAll(Arrays.asList(periodStrings));
        mSelectedItem = 0;
    }

    @Override
    public int getCount() {
        return mPeriodStrings.size();
    }

    @Override
    public Object getItem(int position) {
        return mPeriodStrings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row gets its own
        // listener tied to its own position.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remind_always, parent, false);
        TextView text = view.findViewById(R.id.text);
        text.setText(mPeriodStrings.get(position));
        CheckBox checkBox = view.findViewById(R.id.checkbox);
        if (mSelectedItem == position) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // setChecked above runs before this listener is attached, so drawing a row never fires it;
        // only a user check changes the selection, and unchecking does nothing.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mSelectedItem = position;
                notifyDataSetChanged();
            }
        });
        return view;
    }

}
