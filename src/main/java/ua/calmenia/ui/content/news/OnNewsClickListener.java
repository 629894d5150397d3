/*
 * Click listener base that carries an item position, settable after creation, for subclasses to
 * read in their onClick.
 */
package ua.calmenia.ui.content.news;

import android.view.View;

abstract class OnNewsClickListener implements View.OnClickListener {
    private int posution;

    public OnNewsClickListener(int posution) {
        this.posution = posution;
    }

    public int getPosution() {
        return posution;
    }

    public void setPosution(int posution) {
        this.posution = posution;
    }
}
