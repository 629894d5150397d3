/*
 * Declares an RxFragment subclass that adds no members or behaviour.
 */
package ua.calmenia.ui.content;

import com.trello.rxlifecycle.components.support.RxFragment;

public class FixNestedRxFragment extends RxFragment {
}
