/*
 * Turns a stream of Philips actions into a stream of results for the screen. mainProcessor splits
 * incoming actions by subtype. User-data and exchange actions become token-authorised calls to
 * HotlineApi, and each call reports IN_FLIGHT and then SUCCESS or FAILURE. State, clear and replay
 * actions map straight to their matching results. The auth token is read from
 * SharedPreferencesHelper on each call, and the calls run on the io scheduler while results are
 * observed on the ui scheduler.
 */
package ua.calmenia.ui.content.philips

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
import ua.calmenia.ui.content.hotline.StatusRequest
import us.calvovex.inventoryscanner.exception.DontGetUserDataException
import us.calvovex.inventoryscanner.exception.OrderException
import us.calvovex.inventoryscanner.exception.UserDontLoginException

class PhilipsActionProcessorHolder(
        val hotlineApi: HotlineApi,
        val sharedPreferencesHelper: SharedPreferencesHelper,
        val schedulerProvider: BaseSchedulerProvider
) {
    /**
     * Each ExchangeAction becomes one order request. startWith makes IN_FLIGHT the first result,
     * before the response arrives.
     */
    internal val exchangeProcessor = Observable.Transformer<PhilipsAction.ExchangeAction, PhilipsResult.ExchangeResult>{
        it.flatMap {
            action->
            exchange(action.programId,action.email)
                    .map {
                        Timber.d(it.toString())
                        val body = it.body()
                        // A message under "success" means the order was rejected
                        // An HTTP error status is also a rejection, reported with its status message
                        val key = if(it.isSuccessful) body?.get("success")?.asJsonObject?.get("message")?.asString else it.message()
                        // A null key needs an HTTP success with no "success.message". For example,
                        // a 200 with {"success":{"message":"x"}} becomes FAILURE carrying
                        // OrderException("x"). A missing sponsor_callback_url yields an empty url.
                        if(key == null){
                            val url = body?.get("sponsor_callback_url")?.asString?:""
                            PhilipsResult.ExchangeResult(StatusRequest.SUCCESS,url,action.function,null)
                        }
                        else
                            PhilipsResult.ExchangeResult(StatusRequest.FAILURE,"",error = OrderException(key))
                    }
                    .onErrorReturn{
                        // Catching the error inside flatMap turns a missing token or a network
                        // failure into a FAILURE result, so the outer action stream is not
                        // terminated.
                        it.printStackTrace()
                        PhilipsResult.ExchangeResult(StatusRequest.FAILURE,"",error = it)
                    }
                    .toObservable()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .startWith(PhilipsResult.ExchangeResult(StatusRequest.IN_FLIGHT,"",error = null))
        }
    }

    internal val getUserDataProcessor = Observable.Transformer<PhilipsAction.GetUserDataAction, PhilipsResult.GetUserDataResult> {
        it.flatMap {
            action->
            getUserData(action.programId)
                    .map {
                        PhilipsResult.GetUserDataResult(StatusRequest.SUCCESS,it,action.function,null)
                    }
                    .onErrorReturn{
                        it.printStackTrace()
                        // Failures carry an empty function, so the action's callback is passed on
                        // only for successes.
                        PhilipsResult.GetUserDataResult(StatusRequest.FAILURE,function = {},error = it)
                    }
                    .toObservable()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .startWith(PhilipsResult.GetUserDataResult(StatusRequest.IN_FLIGHT,function = {},error = null))
        }
    }

    /**
     * With no stored token, this returns a failed Single of DontGetUserDataException instead of
     * calling the API. programId is sent as a string.
     */
    fun getUserData(programId: Int): Single<HotlineUserData> {
        val token = sharedPreferencesHelper.getToken()
        return if(token != null)
            hotlineApi.getUserData(token,programId.toString(),"1")
        else
            Single.error(DontGetUserDataException())
    }

    /**
     * With no stored token, this fails with UserDontLoginException. Otherwise the order body
     * carries the token, email and programId.
     */
    fun exchange(programId: Int, email: String): Single<Response<JsonObject>> {
        val token = sharedPreferencesHelper.getToken()
        return if(token != null)
            hotlineApi.orderPromoCode(HotlineOrderBody(token,email,programId,1))
        else
            Single.error(UserDontLoginException())
    }

    var mainProcessor : Observable.Transformer<PhilipsAction,PhilipsResult> = Observable.Transformer {
        // publish shares one upstream subscription among the five ofType branches. Each action
        // therefore goes only to the branch for its subtype, and any other subtype produces
        // nothing.
        it.publish {
            actions->
            Observable.merge(listOf(
                    actions.ofType(PhilipsAction.GetUserDataAction::class.java).compose(getUserDataProcessor),
                    actions.ofType(PhilipsAction.ExchangeAction::class.java).compose(exchangeProcessor),
                    actions.ofType(PhilipsAction.SetStateAction::class.java).map {
                        // This branch does no I/O, so the result is emitted on whatever thread
                        // delivered the action.
                        PhilipsResult.SetStateResult(it.hotlineViewSate)
                    },
                    actions.ofType(PhilipsAction.ClearAction::class.java).map {
                        PhilipsResult.ClearResult
                    },
                    actions.ofType(PhilipsAction.ReplayAction::class.java).map {
                        PhilipsResult.ReplayResult
                    }
            ))
        }
    }
}
