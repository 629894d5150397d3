/*
 * A closed set of actions: two carry a program id and a callback that defaults to a no-op, and one
 * sets a view state; replay and clear are singletons.
 */
package ua.calmenia.ui.content.philips

sealed class PhilipsAction {

    data class GetUserDataAction(val programId: Int,
                                 val function: () -> Unit = {}
    ) : PhilipsAction()

    data class ExchangeAction(val programId: Int, val email: String,
                                   val function: () -> Unit = {}
    ) : PhilipsAction()

    object ReplayAction : PhilipsAction()

    object ClearAction : PhilipsAction()

    data class SetStateAction(val hotlineViewSate: PhilipsViewState) : PhilipsAction()

}
