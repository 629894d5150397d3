/*
 * A group view holder that binds nothing and only wraps the item view it is given.
 */
package ua.calmenia.ui.settings_notification;

import android.view.View;

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

 class ProgramSettingViewHolderHeader extends GroupViewHolder {

    public ProgramSettingViewHolderHeader(View itemView) {
        super(itemView);
    }
}
