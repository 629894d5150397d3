/*
 * Finds a program by ID in the list held by the injected ProgramStorage. The constructor injects
 * the storage through the app component, so an instance can search as soon as it is constructed.
 */
package ua.calmenia.utils;

import java.util.ArrayList;

import javax.inject.Inject;

import ua.calmenia.App;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.db.ProgramStorage;

public class ProgramUtils {

    @Inject
    ProgramStorage mProgramStorage;

    public ProgramUtils() {
        App.getComponent().inject(this);
    }

    /**
     * Returns the first program whose ID matches, or null when none matches or the storage returns
     * no list.
     */
    public FullProgram findFullProgram(int programId) {
        FullProgram fullProgram = null;
        ArrayList<FullProgram> programs = mProgramStorage.getPrograms();
        if (programs != null) {
            for (FullProgram program : programs) {
                if (programId == program.getId()) {
                    fullProgram = program;
                    break;
                }
            }
        }
        return fullProgram;
    }


}
