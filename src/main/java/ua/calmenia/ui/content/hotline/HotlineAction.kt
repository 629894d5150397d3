/*
 * Sealed set of actions for the hotline screen. The user-data and exchange actions carry a program
 * id and an optional callback that defaults to a no-op.
 */
package ua.calmenia.ui.content.hotline

sealed class HotlineAction {
    data class GetUserDataAction(val programId: Int, val function: () -> Unit = {}) : HotlineAction()
    data class ExchangeAction(val programId: Int, val email: String, val function: () -> Unit = {}) : HotlineAction()
    object ReplayAction : HotlineAction()
    object ClearAction : HotlineAction()
    data class SetStateAction(val hotlineViewSate: HotlineViewState) : HotlineAction()
}
