// Small working replacement for expandable-check-recyclerview (not served; built on the served expandablerecyclerview 1.0): a child row with a check that a click toggles.
package com.thoughtbot.expandablecheckrecyclerview.viewholders;

import android.view.View;
import android.widget.Checkable;

import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildCheckChangedListener;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public abstract class CheckableChildViewHolder extends ChildViewHolder implements View.OnClickListener {

    private OnChildCheckChangedListener listener;
    private int flatPosition;

    public CheckableChildViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public abstract Checkable getCheckable();

    public void onBindViewHolder(int flatPosition, boolean checked) {
        this.flatPosition = flatPosition;
        getCheckable().setChecked(checked);
    }

    public void setOnChildCheckedListener(OnChildCheckChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Checkable checkable = getCheckable();
        checkable.toggle();
        if (listener != null) {
            // This reports the position stored at the last bind. The library reports
            // getAdapterPosition() at click time instead.
            listener.onChildCheckChanged(v, checkable.isChecked(), flatPosition);
        }
    }
}
