/*
 * Receives the list position of a tapped participant row.
 */
package ua.calmenia.ui.content.participants;

interface ParticipantsAdapterCallBack {
  void onItemClick(int position);
}
