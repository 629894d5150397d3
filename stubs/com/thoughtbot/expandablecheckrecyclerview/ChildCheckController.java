// Small working replacement for expandable-check-recyclerview (not served; built on the served expandablerecyclerview 1.0): keeps the groups' checks and reports the rows to redraw.
package com.thoughtbot.expandablecheckrecyclerview;

import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildrenCheckStateChangedListener;
import com.thoughtbot.expandablecheckrecyclerview.models.SingleCheckExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;

public class ChildCheckController {

    private final ExpandableList expandableList;
    private final OnChildrenCheckStateChangedListener childrenUpdateListener;

    public ChildCheckController(ExpandableList expandableList,
                                OnChildrenCheckStateChangedListener childrenUpdateListener) {
        this.expandableList = expandableList;
        this.childrenUpdateListener = childrenUpdateListener;
    }

    public boolean isChildChecked(ExpandableListPosition listPosition) {
        return group(listPosition.groupPos).isChildChecked(listPosition.childPos);
    }

    public void onChildCheckChanged(boolean checked, ExpandableListPosition listPosition) {
        SingleCheckExpandableGroup group = group(listPosition.groupPos);
        group.onChildClicked(listPosition.childPos, checked);
        if (childrenUpdateListener != null) {
            childrenUpdateListener.updateChildrenCheckState(
                    expandableList.getFlattenedFirstChildIndex(listPosition), group.getItemCount());
        }
    }

    /** Checks or unchecks one child; the rows are redrawn when its group is expanded. */
    public void checkChild(boolean checked, int groupIndex, int childIndex) {
        SingleCheckExpandableGroup group = group(groupIndex);
        group.onChildClicked(childIndex, checked);
        if (childrenUpdateListener != null && expandableList.expandedGroupIndexes.get(groupIndex)) {
            ExpandableListPosition listPosition =
                    ExpandableListPosition.obtain(ExpandableListPosition.CHILD, groupIndex, childIndex, -1);
            childrenUpdateListener.updateChildrenCheckState(
                    expandableList.getFlattenedFirstChildIndex(listPosition), group.getItemCount());
            listPosition.recycle();
        }
    }

    private SingleCheckExpandableGroup group(int groupIndex) {
        // Each group must be a SingleCheckExpandableGroup, or this cast throws. The library casts
        // to CheckedExpandableGroup, so its multi-check groups also work.
        return (SingleCheckExpandableGroup) expandableList.groups.get(groupIndex);
    }
}
