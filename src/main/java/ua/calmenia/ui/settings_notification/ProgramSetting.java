/*
 * An expandable single-check group for one program that carries the program id and the level code
 * the group view holder reads when binding; the spacer groups use 0 for both.
 */
package ua.calmenia.ui.settings_notification;

import com.thoughtbot.expandablecheckrecyclerview.models.SingleCheckExpandableGroup;

import java.util.List;

public class ProgramSetting extends SingleCheckExpandableGroup {
    int pushsettings;
    final int programId;

    public ProgramSetting(String title, List<SettingsPush> programSettings, int pushsettings, int programId) {
        super(title, programSettings);
        this.pushsettings = pushsettings;
        this.programId = programId;

    }

    public int getPushsettings() {
        return pushsettings;
    }

    public int getProgramId(){
        return programId;
    }

}
