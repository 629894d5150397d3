// Small working replacement for expandable-check-recyclerview (not served; built on the served expandablerecyclerview 1.0): told when a child row's check is clicked.
package com.thoughtbot.expandablecheckrecyclerview.listeners;

import android.view.View;

public interface OnChildCheckChangedListener {
    void onChildCheckChanged(View view, boolean checked, int flatPos);
}
