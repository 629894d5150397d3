/*
 * Lets callers get computation, I/O and UI schedulers through one replaceable interface.
 */
package ua.calmenia.shedulers

import rx.Scheduler

interface BaseSchedulerProvider {

    fun computation(): Scheduler

    fun io(): Scheduler

    fun ui(): Scheduler
}
