/*
 * Turns a stream of hotline actions into a stream of hotline results. mainProcessor subscribes to
 * the incoming actions once and splits them by type. Data fetches and exchange orders go through
 * processors that call HotlineApi with the token stored in SharedPreferencesHelper. Each of those
 * processors emits an IN_FLIGHT result first and then one SUCCESS or FAILURE result. State, clear
 * and replay actions map straight to results. Request errors are turned into FAILURE results
 * inside each request, so one failed call never ends the outer stream.
 */
package ua.calmenia.ui.content.hotline

import com.google.gson.JsonObject

import retrofit2.Response

import rx.Observable
import rx.Single

import timber.log.Timber

import ua.calmenia.api.HotlineApi
import ua.calmenia.api.HotlineOrderBody
import ua.calmenia.api.HotlineUserData
import ua.calmenia.db.SharedPreferencesHelper
import ua.calmenia.shedulers.BaseSchedulerProvider
import ua.calmenia.ui.content.hotline.StatusRequest.FAILURE
import ua.calmenia.ui.content.hotline.StatusRequest.IN_FLIGHT
import ua.calmenia.ui.content.hotline.StatusRequest.SUCCESS

import us.calvovex.inventoryscanner.exception.DontGetUserDataException
import us.calvovex.inventoryscanner.exception.OrderException
import us.calvovex.inventoryscanner.exception.UserDontLoginException

class HotlineActionProcessorHolder(val hotlineApi: HotlineApi,
                                   val sharedPreferencesHelper: SharedPreferencesHelper,
                                   val schedulerProvider: BaseSchedulerProvider) {

    /**
     * flatMap starts one order request per ExchangeAction without cancelling earlier ones, so
     * results of overlapping requests can interleave.
     */
    private val exchangeProcessor: Observable.Transformer<HotlineAction.ExchangeAction, HotlineResult.ExchangeResult> =
            Observable.Transformer {
                actions -> actions.flatMap {
                    action -> exchange(action.programId, action.email)
                            .map { body ->
                                Timber.d(body.toString())
                                // A "success.message" entry in the response body carries the order error text
                                val message = body.body()?.get("success")?.asJsonObject?.get("message")?.asString
                                // A non-success HTTP status means failure. Otherwise no message means
                                // success. A missing callback URL becomes an empty string.
                                if (!body.isSuccessful) {
                                    // HTTP failures carry the HTTP status message in an
                                    // OrderException, with an empty URL and a no-op callback.
                                    HotlineResult.ExchangeResult(FAILURE, "", {}, OrderException(body.message()))
                                } else if (message == null) {
                                    // action.function travels with the success so the screen can
                                    // run it after the order succeeds.
                                    HotlineResult.ExchangeResult(SUCCESS, body.body()?.get("sponsor_callback_url")?.asString ?: "", action.function, null)
                                } else {
                                    HotlineResult.ExchangeResult(FAILURE, "", {}, OrderException(message))
                                }
                            }
                            .onErrorReturn { err -> err.printStackTrace()
                                HotlineResult.ExchangeResult(FAILURE, "", {}, err)
                            }
                            .toObservable()
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .startWith(HotlineResult.ExchangeResult(IN_FLIGHT, "", {}, null))
                }
            }

    /**
     * Has the same shape as exchangeProcessor, but the payload is HotlineUserData; failures and
     * the in-flight marker carry HotlineUserData.idle().
     */
    private val getUserDataProcessor: Observable.Transformer<HotlineAction.GetUserDataAction, HotlineResult.GetUserDataResult> =
            Observable.Transformer {
                actions -> actions.flatMap {
                    action -> getUserData(action.programId)
                            .map {
                                list -> HotlineResult.GetUserDataResult(SUCCESS, list, action.function, null)
                            }
                            .onErrorReturn { err -> err.printStackTrace()
                                HotlineResult.GetUserDataResult(FAILURE, HotlineUserData.idle(), {}, err)
                            }
                            .toObservable()
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .startWith(HotlineResult.GetUserDataResult(IN_FLIGHT, HotlineUserData.idle(), {}, null))
                }
            }

    /**
     * With no stored token this fails with DontGetUserDataException and makes no network call.
     */
    fun getUserData(programId: Int): Single<HotlineUserData> {
        val token = sharedPreferencesHelper.token ?: return Single.error(DontGetUserDataException())
        return hotlineApi.getUserData(token, programId.toString(), "1")
    }

    /**
     * With no stored token this fails with UserDontLoginException, which the screen answers by
     * opening the login activity.
     */
    fun exchange(programId: Int, email: String): Single<Response<JsonObject>> {
        val token = sharedPreferencesHelper.token
        return if(token != null) {
            hotlineApi.orderPromoCode(HotlineOrderBody(token, email, programId, 1))
        } else {
            Single.error(UserDontLoginException())
        }
    }

    /**
     * publish shares one upstream subscription among the five ofType branches, so each action
     * reaches only the branch for its type.
     */
    var mainProcessor: Observable.Transformer<HotlineAction, HotlineResult> = Observable.Transformer<HotlineAction, HotlineResult> {
        actions -> actions.publish { shared -> Observable.merge(listOf(
                shared.ofType(HotlineAction.GetUserDataAction::class.java).compose(getUserDataProcessor),
                shared.ofType(HotlineAction.ExchangeAction::class.java).compose(exchangeProcessor),
                shared.ofType(HotlineAction.SetStateAction::class.java).map { HotlineResult.SetStateResult(it.hotlineViewSate) },
                shared.ofType(HotlineAction.ClearAction::class.java).map { HotlineResult.ClearResult },
                shared.ofType(HotlineAction.ReplayAction::class.java).map { HotlineResult.ReplayResult }
        ))
        }
    }

}
