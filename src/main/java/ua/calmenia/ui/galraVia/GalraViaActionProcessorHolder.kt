/*
 * Turns GalraVia actions into GalraVia results on an RxJava 1 stream. Accepting the license calls
 * the API to accept the terms, fetches the user profile, stores it in preferences and the
 * database, and then emits the stored user. Every other action maps straight to its matching
 * result. mainProcessor sends each incoming action to a branch by its type over one shared
 * subscription and merges the results. The token is read once, when the holder is built.
 */
package ua.calmenia.ui.galraVia

import kotlinx.coroutines.experimental.rx1.await
import kotlinx.coroutines.experimental.rx1.rxSingle
import rx.Observable
import rx.Single
import ua.calmenia.api.Api
import ua.calmenia.api.models.accept_terms.AcceptTerms
import ua.calmenia.api.models.user.profille.UserProfileResponse
import ua.calmenia.db.DBHelper
import ua.calmenia.db.SharedPreferencesHelper
import ua.calmenia.db.model.UserDB
import ua.calmenia.shedulers.BaseSchedulerProvider
import ua.calmenia.ui.content.hotline.StatusRequest
import us.calvovex.inventoryscanner.exception.AcceptAgreeException
import us.calvovex.inventoryscanner.exception.NullTokenException

class GalraViaActionProcessorHolder(
    val api: Api,
    val dbHelper: DBHelper,
    val sharedPreferencesHelper: SharedPreferencesHelper,
    val schedulerProvider: BaseSchedulerProvider
) {

    /**
     * The token is read only at construction, so a token saved later is not seen by this holder.
     */
    private val token = sharedPreferencesHelper.token

    internal fun agreeWithLicenseAndSaveUser(programId: Int): Single<UserDB> {
        // With no token, the method returns an error Single carrying NullTokenException and makes
        // no API call.
        token?.let { token ->
            return rxSingle {
                val acceptResponse = api.acceptTerms(AcceptTerms(programId, token)).await()

                // Only status 200 counts as success. Any other code, such as 401, throws
                // AcceptAgreeException, which the processor turns into a FAILURE result.
                if (acceptResponse.code() == 200) {
                    val userResponse = api.getUser(token).toSingle().await()
                    if (userResponse.code() == 200) {
                        // If the body or its user is null, nothing is saved, and the next line
                        // still reads whatever user the database already holds.
                        userResponse.body()?.user?.let { saveUser(it) }
                        return@rxSingle dbHelper.getUserFromDB().toSingle().await()
                    } else
                        throw AcceptAgreeException()
                } else
                    throw AcceptAgreeException()
            }
        } ?: run {
            return rx.Single.error(NullTokenException())
        }
    }

    /**
     * For each action, this emits IN_FLIGHT first and then a single SUCCESS or FAILURE. Because it
     * uses flatMap, several agree actions can run at the same time, and their results may
     * interleave.
     */
    internal val agreeLicenseProcessor =
        Observable.Transformer<GalraViaAction.AgreeLicenseAction, GalraViaResult.AgreeLicenseResult> { actions ->
            actions.flatMap { action ->
                agreeWithLicenseAndSaveUser(action.programId)
                    .map { user ->
                        if (user != null)
                            GalraViaResult.AgreeLicenseResult(user, StatusRequest.SUCCESS, action.function, null)
                        else
                            GalraViaResult.AgreeLicenseResult(null, StatusRequest.FAILURE, {}, null)
                    }
                    .onErrorReturn { e ->
                        e.printStackTrace()
                        // Turning the error into a FAILURE result that carries the exception keeps
                        // the merged stream alive after a failed request.
                        GalraViaResult.AgreeLicenseResult(null, StatusRequest.FAILURE, {}, e)
                    }
                    .toObservable()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .startWith(
                        GalraViaResult.AgreeLicenseResult(
                            null,
                            StatusRequest.IN_FLIGHT,
                            {},
                            null
                        )
                    )
            }
        }

    /**
     * Phone and email go to preferences first. The method then suspends until the database save
     * completes, so the read that follows in agreeWithLicenseAndSaveUser sees the new row.
     */
    private suspend fun saveUser(user: UserProfileResponse.User) {
        val userDB = UserDB(user)
        sharedPreferencesHelper.writePhone(userDB.phone)
        sharedPreferencesHelper.writeEmail(userDB.email)
        val userId = userDB.id.toString()
        dbHelper.saveUserInDB(userDB).toSingle().await()
    }

    /**
     * publish gives the six ofType branches one upstream subscription, so each action is handled
     * once, by the branch for its type. Action types not listed here produce no result.
     */
    var mainProcessor: Observable.Transformer<GalraViaAction, GalraViaResult> =
        Observable.Transformer { observable ->
            observable.publish { shared ->
                Observable.merge(listOf(
                    shared.ofType(GalraViaAction.AgreeLicenseAction::class.java)
                        .compose<GalraViaResult>(agreeLicenseProcessor),
                    shared.ofType(GalraViaAction.ShowInfoLicenseAction::class.java)
                        .map { action ->
                            GalraViaResult.ShowInfoLicenseResult(
                                action.function
                            )
                        },
                    shared.ofType(GalraViaAction.CancelLicenseAction::class.java)
                        .map { action ->
                            GalraViaResult.CancelLicenseResult(
                                action.function
                            )
                        },
                    shared.ofType(GalraViaAction.SetStateAction::class.java)
                        .map { action ->
                            GalraViaResult.SetStateResult(
                                action.licenseAgreementViewState
                            )
                        },
                    shared.ofType(GalraViaAction.ClearAction::class.java)
                        .map { GalraViaResult.ClearResult },
                    shared.ofType(GalraViaAction.ReplayAction::class.java)
                        .map { GalraViaResult.ReplayResult }))
            }
        }
}
