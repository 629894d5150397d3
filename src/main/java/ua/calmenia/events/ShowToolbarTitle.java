/*
 * Carries a public title field, which stays null when the no-argument constructor is used.
 */
package ua.calmenia.events;

public class ShowToolbarTitle {

    public String title;

    public ShowToolbarTitle(){

    }

    public ShowToolbarTitle(String title){
        this.title = title;
    }
}
