/*
 * Callbacks for actions on a show card; NextShowCardAdapter calls onClickShow and
 * onShowNotificationSetting.
 */
package ua.calmenia.ui.show_new;

import android.view.View;

import ua.calmenia.api.models.show.Show;

public interface OnShowDetailListener {
    void onClickShow(Show show);
    void onShare(View view, Show show);
    void onShowNotificationSetting(Show show);
}
