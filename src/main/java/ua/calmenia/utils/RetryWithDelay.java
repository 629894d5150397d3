package ua.calmenia.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

import ua.calmenia.db.cashe.ObservableSecondScreenRepo;

/**
 * For retryWhen on a stream read from the local cache: after a failure the participant tables are
 * closed, so the next read opens them afresh, and the stream is resubscribed after the delay. Once
 * maxRetries retries have failed, the last error is passed on. For example, (3, 1000, repo)
 * retries three times, one second apart.
 */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int retryDelayMillis;
    private final ObservableSecondScreenRepo repository;
    private int retryCount;

    public RetryWithDelay(int maxRetries, int retryDelayMillis, ObservableSecondScreenRepo repository) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.repository = repository;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.flatMap((Func1<Throwable, Observable<?>>) throwable -> {
            if (++retryCount <= maxRetries) {
                repository.closePartcipants();
                return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
