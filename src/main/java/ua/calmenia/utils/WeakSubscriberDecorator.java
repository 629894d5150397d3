package ua.calmenia.utils;

import java.lang.ref.WeakReference;

import rx.Subscriber;

/**
 * Passes events on to a subscriber it holds only weakly, so a subscription does not keep, say, a
 * destroyed screen alive. Once the subscriber has been collected, events are dropped and the
 * subscription ends.
 */
public class WeakSubscriberDecorator<T> extends Subscriber<T> {

    private final WeakReference<Subscriber<T>> subscriber;

    public WeakSubscriberDecorator(Subscriber<T> subscriber) {
        this.subscriber = new WeakReference<>(subscriber);
    }

    @Override
    public void onCompleted() {
        Subscriber<T> s = subscriber.get();
        if (s != null) {
            s.onCompleted();
        } else {
            unsubscribe();
        }
    }

    @Override
    public void onError(Throwable e) {
        Subscriber<T> s = subscriber.get();
        if (s != null) {
            s.onError(e);
        } else {
            unsubscribe();
        }
    }

    @Override
    public void onNext(T t) {
        Subscriber<T> s = subscriber.get();
        if (s != null) {
            s.onNext(t);
        } else {
            unsubscribe();
        }
    }
}
