/*
 * Receives adapter clicks: an item's list index, more information, and a backdrop link.
 */
package ua.calmenia.ui.content.participants.detailinformation;

interface DetailParticipantsCallBack {
    void onItemClick(int position);

    void onMoreInformationClick();

    void clickBackdrop(String link);
}
