/*
 * Turns the stored programs into the groups of the notification settings list. Each eligible
 * program gets one group with three option children and its level from shared preferences, and an
 * empty spacer group sits at the start and at the end of the list.
 */
package ua.calmenia.ui.settings_notification;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ua.calmenia.R;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.SharedPreferencesHelper;

class ProgramDataFactory {

    final static public String PROGRAM_STUTUS_ACTIVE = "ACTIVE";

    public static List<ProgramSetting> makeProgram(Context context, ProgramStorage programStorage, SharedPreferencesHelper sharedPreferencesHelper) {
        ArrayList<FullProgram> programs = programStorage.getPrograms();
        List<ProgramSetting> programSettings = new ArrayList<>();
        ProgramSetting programSettingForMargin = new ProgramSetting(null, new ArrayList<SettingsPush>(), 0, 0);
        programSettings.add(programSettingForMargin);

        for (FullProgram p : programs) {
            // A stored 0 becomes full (3) when the program auto-subscribes and not subscribed (1)
            // otherwise; any other stored value is kept as read.
            int push = sharedPreferencesHelper.isFarebaseSubscribe(p.getId());
            if (push == 0 && p.getAutosubscribe()){
                push = ProgramSettingViewHolder.TOPIC_FULL_SUBSCRIBE;
            }else if(push == 0){
                push = ProgramSettingViewHolder.TOPIC_NOT_SUBSCRIBE;
            }

            // Only active programs with at least one push text get a group; the rest are skipped.
            if (p.getStatus().equals(PROGRAM_STUTUS_ACTIVE) && ( p.getTextPushImportant() != null || p.getTextPushAll() != null)) {
                ProgramSetting programSetting = new ProgramSetting(p.getName(), generetePushSettings(context, p), push, p.getId());
                programSettings.add(programSetting);
            }
        }

        ProgramSetting programSetting = new ProgramSetting(null, new ArrayList<SettingsPush>(), 0, 0);
        programSettings.add(programSetting);
        return programSettings;
    }


    /**
     * Children go in the order off, half, on, which matches the child indexes 0, 1 and 2 the
     * activity checks; off always gets true as its third argument, and the others get whether the
     * program supplies their text.
     */
    private static List<SettingsPush> generetePushSettings(Context context, FullProgram program) {
        List<SettingsPush> settingsPushes = new ArrayList<>();
        SettingsPush settingsPushOff = new SettingsPush(context.getString(R.string.push_settings_off), context.getString(R.string.push_settings_off_description), true);
        SettingsPush settingsPushHALF = new SettingsPush(context.getString(R.string.push_settings_half), program.getTextPushImportant(), program.getTextPushImportant() != null);
        SettingsPush settingsPushON = new SettingsPush(context.getString(R.string.push_settings_on), program.getTextPushAll(), program.getTextPushAll() != null);

        settingsPushes.add(settingsPushOff);
        settingsPushes.add(settingsPushHALF);
        settingsPushes.add(settingsPushON);

        return settingsPushes;
    }
}
