/*
 * Supplies RxJava schedulers by delegating to the library's computation and IO pools and to the
 * Android main thread, so callers can depend on BaseSchedulerProvider alone.
 */
package ua.calmenia.ui.content.promoShop.schedulers

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Расширение класса [BaseSchedulerProvider]
 * переопределены методы.
 *
 */
class SchedulerProvider : BaseSchedulerProvider {

    override fun computation(): Scheduler = Schedulers.computation()

    override fun io(): Scheduler = Schedulers.io()

    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
