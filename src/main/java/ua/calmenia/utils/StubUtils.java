/*
 * Appends a fixed extra tab with ID "0" to the tab list of each program that has one. The programs
 * are changed in place and the same list is returned.
 */
package ua.calmenia.utils;

import java.util.ArrayList;
import java.util.List;

import ua.calmenia.api.models.show.FullProgram;

public class StubUtils {

    public static ArrayList<FullProgram> addPhilipsTab(ArrayList <FullProgram> programs){

        for (FullProgram item : programs){

            List<FullProgram.TabTypes> tabTypes = item.getTabTypes();

            // Programs with a null tab list are skipped and get no new list; calling this twice
            // adds a second copy of the tab. A null programs list throws.
            if (tabTypes != null){
                FullProgram.TabTypes tab = new FullProgram.TabTypes();
                tab.setId ("0");
                tab.setName("Бали Philips");
                tab.setType("philips");

                tabTypes.add(tab);
            }

        }

        return programs;
    }
}
