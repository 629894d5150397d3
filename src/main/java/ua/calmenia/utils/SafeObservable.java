/*
 * Observable subclass whose safeSubscribe wraps the subscriber in WeakSubscriberDecorator before
 * subscribing and returns the resulting Subscription. The protected constructor limits creation to
 * subclasses and this package.
 */
package ua.calmenia.utils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class SafeObservable <T> extends Observable<T> {

    protected SafeObservable(OnSubscribe<T> f) {
        super(f);
    }

    public Subscription safeSubscribe(Subscriber<T> s) {
        Subscriber<T> decorated = new WeakSubscriberDecorator<T>(s);
        return subscribe(decorated);
    }
}
