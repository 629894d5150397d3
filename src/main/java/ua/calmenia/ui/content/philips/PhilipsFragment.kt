/*
 * Shows a program's points screen and the exchange of those points, with all work going through a
 * view model. In onAttach the fragment injects its dependencies, builds PhilipsViewModel, merges
 * the two action subjects into one stream for processIntents and creates the wait dialog.
 * onViewCreated subscribes render to the view model's states, then emits the first user-data
 * request. The exchange button and returns from the login screen push further actions, and render
 * turns each state into dialog visibility, refreshed point text, error handling, a follow-up data
 * request or a browser launch.
 */
package ua.calmenia.ui.content.philips

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

import ua.calmenia.App
import ua.calmenia.R
import ua.calmenia.api.HotlineUserData
import ua.calmenia.api.models.show.FullProgram
import ua.calmenia.db.SharedPreferencesHelper
import ua.calmenia.ui.content.hotline.LoadingDialog
import ua.calmenia.ui.content.hotline.StatusRequest
import ua.calmenia.ui.content.promoShop.PromoShop2Fragment
import ua.calmenia.ui.login.LoginActivity
import ua.calmenia.ui.views.BaseRxFragment
import ua.calmenia.utils.getTerms

import us.calvovex.inventoryscanner.exception.DontGetUserDataException
import us.calvovex.inventoryscanner.exception.OrderException
import us.calvovex.inventoryscanner.exception.UserDontLoginException

const val ONE_SERTIFICATE_POINTS = 500
/**
 * Tags LoginActivity launches so that onActivityResult can recognise their return and refetch user
 * data.
 */
const val REQUEST_CODE = 123

class PhilipsFragment : BaseRxFragment() {

    /**
     * Null while no activity is attached; it is resolved on first use, which is inside
     * sendAnalytics.
     */
    @Suppress("PropertyName")
    private val mFirebaseAnalytics: FirebaseAnalytics? by lazy { activity?.run { FirebaseAnalytics.getInstance(this) } }

    /**
     * Filled by App.getComponent().inject in onAttach, which must run before PhilipsViewModel is
     * built from this holder.
     */
    @Inject
    lateinit var actionProcessorHolder: PhilipsActionProcessorHolder
    @Inject
    lateinit var sharedPreferencesHelper: SharedPreferencesHelper

    /**
     * Created in onAttach with the attach context, shown on IN_FLIGHT and dismissed on FAILURE,
     * SUCCESS and detach.
     */
    private lateinit var waitDialog: LoadingDialog
    lateinit var philipsViewModel: PhilipsViewModel

    /**
     * Holds the state subscription made in onViewCreated; it is cleared in onDestroyView so a
     * recreated view subscribes afresh.
     */
    private val disposables = CompositeSubscription()
    lateinit var program: FullProgram
    /**
     * Read from preferences in onCreateView; an exchange sends an empty string when it is null.
     */
    var email: String? = null
    /**
     * Last data passed to reloadScreen.
     */
    lateinit var hotlineData: HotlineUserData
    /**
     * Both subjects are merged in onAttach into the single action stream handed to the view model.
     */
    private val getUserDataSubject: PublishSubject<PhilipsAction.GetUserDataAction> = PublishSubject.create()
    private val exchangeSubject: PublishSubject<PhilipsAction.ExchangeAction> = PublishSubject.create()

    companion object {
        const val TERMS_KEY = "philips_rules"

        // Stores the program under PromoShop2Fragment.ARGUMENT_PROGRAM, the same key onCreate
        // reads back.
        fun newInstance(mProgram: FullProgram): PhilipsFragment {
            val args = Bundle()
            args.putParcelable(PromoShop2Fragment.ARGUMENT_PROGRAM, mProgram)
            val fragment = PhilipsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // program is only assigned when arguments exist, which is why sendAnalytics checks
        // isInitialized.
        arguments?.let {
            program = it.getParcelable(PromoShop2Fragment.ARGUMENT_PROGRAM)
        }
    }

    override fun onDetach() {
        waitDialog.dismiss()
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation, so email is loaded before the exchange button can be tapped.
        initData()
        return inflater.inflate(R.layout.fragment_philips, container, false)
    }

    /**
     * Logs the same content view to Answers and Firebase, using "UNKNOWN" in place of the program
     * name when program was never set.
     */
    override fun sendAnalytics() {
        if (this::program.isInitialized) {
            if (program != null) {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, StringBuilder().append(program.name)
                    .append("  - Розділ Philips").toString())
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Розділ Philips")
                Answers.getInstance().logContentView(ContentViewEvent()
                    .putContentName(StringBuilder().append(program.name)
                        .append("-Розділ Philips").toString())
                    .putContentType("Розділ Philips"))
                mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
            }
        }
        else {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "UNKNOWN  - Розділ Philips")
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Розділ Philips")
            Answers.getInstance().logContentView(ContentViewEvent().putContentName("UNKNOWN-Розділ Philips").putContentType("Розділ Philips"))
            mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        }
    }

    override fun showAds(program: FullProgram?) {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes before the first GetUserDataAction is emitted below, so render receives the
        // states that request produces.
        disposables.add(philipsViewModel.states().subscribe({ render(it)}))
        initViews()
        getUserDataSubject.onNext(PhilipsAction.GetUserDataAction(program.id))
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        App.getComponent().inject(this)
        philipsViewModel = PhilipsViewModel(actionProcessorHolder)
        val actions: Observable<PhilipsAction> = Observable.merge(listOf(getUserDataSubject, exchangeSubject))
        philipsViewModel.processIntents(actions)
        waitDialog = LoadingDialog(context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refetches on any result code for this request, whether or not the login succeeded.
        if (requestCode == REQUEST_CODE) getUserDataSubject.onNext(PhilipsAction.GetUserDataAction(program.id))
    }

    /**
     * Dialog visibility follows status: IN_FLIGHT shows it, FAILURE and SUCCESS dismiss it, and
     * IDLE only logs.
     */
    private fun render(viewState: PhilipsViewState) {
        when (viewState.status) {
            StatusRequest.IN_FLIGHT -> {
                Timber.d("IN_FLIGHT")
                waitDialog.show()

            }
            StatusRequest.FAILURE -> {
                Timber.d("FAILURE")
                waitDialog.dismiss()
                // The state's data is shown first; a DontGetUserDataException then replaces it
                // with a fixed HotlineUserData(0, 3), while the other two error types start login
                // or show a toast.
                reloadScreen(viewState.data)

                when(viewState.error) {
                    is DontGetUserDataException -> reloadScreen(HotlineUserData(0, 3))
                    is UserDontLoginException -> startActivityForResult(Intent(context, LoginActivity::class.java), REQUEST_CODE)
                    is OrderException -> Toast.makeText(context, viewState.error.errorMessage, Toast.LENGTH_SHORT).show()
                }

            }
            StatusRequest.SUCCESS -> {
                waitDialog.dismiss()
                // isUserData separates a fetch result, which only redraws, from an exchange
                // result, which runs the state's callback, requests fresh points and opens its url
                // when one is present.
                if (viewState.isUserData) reloadScreen(viewState.data) else {
                    viewState.function.invoke()
                    getUserDataSubject.onNext(PhilipsAction.GetUserDataAction(program.id))
                    if (viewState.url.isNotEmpty()) openBrowser(viewState.url)
                }

            }
            StatusRequest.IDLE -> Timber.d("IDLE")
        }
    }

    /**
     * Launches login only when no token is stored; its return is handled by onActivityResult.
     */
    fun startLoginActivity() {
        if (sharedPreferencesHelper.token == null) {
            startActivityForResult(Intent(context, LoginActivity::class.java), REQUEST_CODE)
        }
    }

    private fun openBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Builds the label "у вас <points> балів" in upper case and colours just the number. For 120
     * points the text before " балів" is "у вас 120", 9 chars long, and the prefix is 6 chars, so
     * the span covers indices 6 to 9, the three digits.
     */
    private fun reloadScreen(data: HotlineUserData) {
        hotlineData = data

        if (data.countUserTransactions <= 3) {
            data.countUserTransactions
        }

        val points = data.userPoints

        if (points > 0) {
            requireView().findViewById<TextView>(R.id.text_user_points_insruction).visibility = View.VISIBLE
            val prefix = "у вас "
            val text = "$prefix$points"
            val spanText = SpannableString(text.plus(" балів").toUpperCase())
            // Highlight only the number of points
            context?.run { val red = ContextCompat.getColor(this, R.color.philips_color)
                // Skipped without a context, in which case the label is set without colour.
                spanText.setSpan(ForegroundColorSpan(red), prefix.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            requireView().findViewById<TextView>(R.id.text_user_points).text = spanText
        }
        else {
            requireView().findViewById<TextView>(R.id.text_user_points_insruction).visibility = View.VISIBLE
            val prefix = "у вас "
            val text = "$prefix$points"
            val spanText = SpannableString(text.plus(" балів").toUpperCase())
            context?.run { val red = ContextCompat.getColor(this, R.color.philips_color)
                spanText.setSpan(ForegroundColorSpan(red), prefix.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }

            requireView().findViewById<TextView>(R.id.text_user_points).text = spanText
        }
    }

    private fun initData() {
        email = sharedPreferencesHelper.email
    }

    private fun initViews() {
        // Opens the terms for key "philips_rules", the same value as TERMS_KEY.
        requireView().findViewById<TextView>(R.id.howWorkText).setOnClickListener { context?.let { getTerms(it, "philips_rules") } }
        requireView().findViewById<View>(R.id.button_exchange).setOnClickListener {
            // Sends the program id with the stored email, or an empty string when there is none;
            // the result comes back through render.
            exchangeSubject.onNext(PhilipsAction.ExchangeAction(program.id, email.orEmpty()))
        }
    }

    override fun onDestroyView() {
        // clear unsubscribes from the state stream but keeps the composite usable for the next
        // onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

}
