/*
 * Keeps the FullProgram list in memory, backed by SharedPreferencesHelper. Reads fall back to the
 * stored copy while the in-memory list is empty, so an empty list triggers a re-read on every
 * call. Writes go to both. The helper is field-injected in the constructor through App's
 * component.
 */
package ua.calmenia.db;

import java.util.ArrayList;

import javax.inject.Inject;

import ua.calmenia.App;
import ua.calmenia.api.models.show.FullProgram;

public class ProgramStorage {

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    private ArrayList<FullProgram> programs = new ArrayList<>();

    public ProgramStorage() {
        App.getComponent().inject(this);
    }

    public ArrayList<FullProgram> getPrograms() {
        ArrayList<FullProgram> allPrograms = new ArrayList<>();

        if (programs.size() > 0)
            return programs;

        if (sharedPreferencesHelper.getProgram() != null)
            allPrograms = sharedPreferencesHelper.getProgram();
        programs = allPrograms;
        return allPrograms;
    }

    public void setPrograms(ArrayList<FullProgram> items) {
        sharedPreferencesHelper.writeProgram(items);
        programs = items;
    }
}
