package ua.calmenia.ui.content.promoShop.schedulers

import rx.Scheduler

/**
 * Для работы RX используется несколько стандартных шедуллеров(планировщиков),
 * так что был создан класс, который имеет методы
 * для создания основных из них
 *
 */
interface BaseSchedulerProvider {

    /**
     * Callers depend on this interface, so another implementation can supply different schedulers.
     */
    fun computation(): Scheduler

    fun io(): Scheduler

    fun ui(): Scheduler
}
