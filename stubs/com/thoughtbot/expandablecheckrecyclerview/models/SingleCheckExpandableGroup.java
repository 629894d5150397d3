// Small working replacement for expandable-check-recyclerview (not served; built on the served expandablerecyclerview 1.0): a group in which at most one child is checked.
package com.thoughtbot.expandablecheckrecyclerview.models;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class SingleCheckExpandableGroup extends ExpandableGroup {

    private final boolean[] selectedChildren;

    public SingleCheckExpandableGroup(String title, List items) {
        super(title, items);
        selectedChildren = new boolean[items == null ? 0 : items.size()];
    }

    public boolean isChildChecked(int childIndex) {
        return selectedChildren[childIndex];
    }

    /** Checking a child unchecks the others; unchecking leaves none checked. */
    public void onChildClicked(int childIndex, boolean checked) {
        clearSelections();
        if (checked) {
            selectedChildren[childIndex] = true;
        }
    }

    private void clearSelections() {
        for (int i = 0; i < selectedChildren.length; i++) {
            selectedChildren[i] = false;
        }
    }
}
