/*
 * Immutable snapshot emitted by the view model; isUserData tells whether data or url came from the
 * latest request.
 */
package ua.calmenia.ui.content.philips

import ua.calmenia.api.HotlineUserData
import ua.calmenia.ui.content.hotline.StatusRequest

data class PhilipsViewState(val status: StatusRequest, val data: HotlineUserData, val url: String, val isUserData: Boolean, val function: () -> Unit, val error: Throwable?) {
    companion object {
        /**
         * Seed for scan, emitted first.
         */
        fun idle() = PhilipsViewState(StatusRequest.IDLE, HotlineUserData.idle(), "", false, {}, null)
    }
}
