/*
 * Defines the fixed set of results the view model's reducer folds into PhilipsViewState. Exchange
 * and user-data results carry a status, payload, callback and optional error, while replay and
 * clear carry nothing.
 */
package ua.calmenia.ui.content.philips

import ua.calmenia.api.HotlineUserData
import ua.calmenia.ui.content.hotline.StatusRequest

sealed class PhilipsResult {
    data class GetUserDataResult(val status: StatusRequest, val data: HotlineUserData = HotlineUserData.idle(), val function: () -> Unit = {}, val error: Throwable?) : PhilipsResult()
    data class ExchangeResult(val status: StatusRequest, val url: String, val function: () -> Unit = {}, val error: Throwable?) : PhilipsResult()
    object ReplayResult : PhilipsResult()
    object ClearResult : PhilipsResult()
    /**
     * Replaces the whole state, ignoring the previous one.
     */
    data class SetStateResult(val hotlineViewSate: PhilipsViewState) : PhilipsResult()
}
