/*
 * Defines the outcomes the action processor emits and HotlineViewModel's reducer folds into
 * HotlineViewState; each subclass determines which state fields get replaced.
 */
package ua.calmenia.ui.content.hotline

import ua.calmenia.api.HotlineUserData

sealed class HotlineResult {
    data class GetUserDataResult(
            val status: StatusRequest,
            val data: HotlineUserData = HotlineUserData.idle(),
            val function: () -> Unit = {},
            val error: Throwable?) : HotlineResult()

    data class ExchangeResult(
            val status: StatusRequest,
            val url: String,
            val function: () -> Unit = {},
            val error: Throwable?) : HotlineResult()

    /**
     * Carries no data; the reducer returns the previous state unchanged, so it just re-emits it.
     */
    object ReplayResult : HotlineResult()

    object ClearResult : HotlineResult()

    data class SetStateResult(val hotlineViewSate: HotlineViewState) : HotlineResult()
}
