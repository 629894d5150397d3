/*
 * Turns license-agreement UI actions into result objects for a reactive view. The main processor
 * splits incoming actions by type. An agree action runs a network chain that accepts the terms,
 * reloads the profile, stores it and emits the stored user, bracketed by an IN_FLIGHT result and
 * then SUCCESS or FAILURE. Every other action maps directly to its matching result. The token is
 * read once at construction and shared by every request.
 */
package ua.calmenia.ui.content.license_agreement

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
import ua.calmenia.ui.content.license_agreement.LicenseAgreementAction.*
import ua.calmenia.ui.content.license_agreement.LicenseAgreementsResult.*
import us.calvovex.inventoryscanner.exception.AcceptAgreeException
import us.calvovex.inventoryscanner.exception.NullTokenException

class LicenseAgreementsActionProcessorHolder(
        val api: Api,
        val dbHelper: DBHelper,
        val sharedPreferencesHelper: SharedPreferencesHelper,
        val schedulerProvider: BaseSchedulerProvider) {
    /**
     * Read only once, so a token written after construction is not seen; while it is null every
     * agree action ends in FAILURE via NullTokenException.
     */
    private val token = sharedPreferencesHelper.getToken()

    /**
     * Each action yields IN_FLIGHT at once, then one final result on the UI scheduler; flatMap
     * lets overlapping actions run and emit interleaved.
     */
    internal val agreeLicenseProcessor: Observable.Transformer<AgreeLicenseAction, AgreeLicenseResult> = Observable.Transformer { observable ->
        observable.flatMap { action ->
            agreeWithLicenseAndSaveUser(action.programId)
                    .map { userDB ->
                        if (userDB != null) AgreeLicenseResult(userDB, StatusRequest.SUCCESS, action.function, null)
                        else AgreeLicenseResult(status = StatusRequest.FAILURE, function = {}, error = null)
                    }
                    .onErrorReturn {
                        it.printStackTrace()
                        // Turning the error into a result keeps the outer stream alive, so a
                        // failed request does not stop later actions from being processed.
                        AgreeLicenseResult(status = StatusRequest.FAILURE, function = {}, error = it)
                    }
                    .toObservable()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .startWith(AgreeLicenseResult(status = StatusRequest.IN_FLIGHT, function = {}, error = null))
        }
    }

    // Accepts the terms, then reloads the profile, stores it and returns the stored user
    private fun agreeWithLicenseAndSaveUser(programId: Int): Single<UserDB> {
        if (token != null) {
            return rxSingle {
                // Only an exact 200 counts as accepted; a 201 or 204 still throws
                // AcceptAgreeException.
                val acceptResponseSuccess = api.acceptTerms(AcceptTerms(programId, token)).await().code() == 200
                if (acceptResponseSuccess) {
                    val responseUserProfile =
                            api.getUser(token).toSingle().await()
                    if (responseUserProfile.code() == 200) {
                        // If the body or user is null, nothing is saved but the DB read below
                        // still runs, returning whatever user was stored before.
                        responseUserProfile.body()?.user?.let { saveUser(it) }
                        dbHelper.getUserFromDB().toSingle().await()
                    } else throw AcceptAgreeException()
                } else throw AcceptAgreeException()
            }
        }
        return Single.error(NullTokenException())
    }

    /**
     * publish gives the six ofType branches one shared upstream subscription, so each action
     * reaches its branch once without resubscribing the source.
     */
    var mainProcessor: Observable.Transformer<LicenseAgreementAction, LicenseAgreementsResult> = Observable.Transformer { actions ->
        actions.publish { shared ->
            Observable.merge(listOf(
                    shared.ofType(AgreeLicenseAction::class.java).compose(agreeLicenseProcessor),
                    shared.ofType(ShowInfoLicenseAction::class.java)
                            .map { ShowInfoLicenseResult(it.function) },
                    shared.ofType(CancelLicenseAction::class.java)
                            .map { CancelLicenseResult(it.function) },
                    shared.ofType(SetStateAction::class.java)
                            .map { SetStateResult(it.licenseAgreementViewState) },
                    shared.ofType(ClearAction::class.java)
                            .map { ClearResult },
                    shared.ofType(ReplayAction::class.java)
                            .map { ReplayResult }))

        }
    }

    private suspend fun saveUser(user: UserProfileResponse.User) {
        val userDB = UserDB(user)
        sharedPreferencesHelper.writePhone(userDB.phone)
        sharedPreferencesHelper.writeEmail(userDB.email)
        val userId = userDB.id.toString()
        // Awaiting the save makes the DB read in agreeWithLicenseAndSaveUser run only after the
        // new user is stored.
        dbHelper.saveUserInDB(userDB).toSingle().await()
    }
}
