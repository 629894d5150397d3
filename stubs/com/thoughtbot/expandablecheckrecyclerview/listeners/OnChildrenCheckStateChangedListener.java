// Small working replacement for expandable-check-recyclerview (not served; built on the served expandablerecyclerview 1.0): told which flat rows' checks changed.
package com.thoughtbot.expandablecheckrecyclerview.listeners;

public interface OnChildrenCheckStateChangedListener {
    void updateChildrenCheckState(int firstChildFlattenedIndex, int numChildren);
}
