/*
 * Screen that lets a user exchange points for up to three certificates, one per button. onAttach
 * injects dependencies, builds the view model and feeds it actions from two subjects.
 * onViewCreated renders each emitted state and asks for the user's data. A button click checks
 * points and the exchange count, confirms the email in a dialog and pushes an ExchangeAction. On
 * success render runs the action's callback, which disables the clicked button, then refetches the
 * data and opens any returned URL. onAttach must run before onViewCreated, because the view model
 * it creates is used there.
 */
package ua.calmenia.ui.content.hotline

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.crashlytics.android.answers.CustomEvent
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
import ua.calmenia.ui.content.promoShop.PromoShop2Fragment
import ua.calmenia.ui.login.LoginActivity
import ua.calmenia.ui.views.BaseRxFragment
import ua.calmenia.utils.getTerms
import ua.calmenia.utils.calmeniaTransliterate

import us.calvovex.inventoryscanner.exception.DontGetUserDataException
import us.calvovex.inventoryscanner.exception.OrderException
import us.calvovex.inventoryscanner.exception.UserDontLoginException

/**
 * Marks the login activity launch. onActivityResult refetches data for this code whatever the
 * resultCode, so a cancelled login also triggers a refetch.
 */
internal const val REQUEST_CODE = 123
internal const val ONE_SERTIFICATE_POINTS = 500

class HotlineFragment : BaseRxFragment() {
    var email: String? = null
    lateinit var program: FullProgram
    lateinit var hotlineViewModel: HotlineViewModel
    /**
     * Set only by reloadScreen; the click checks read it, so they depend on at least one rendered
     * result.
     */
    lateinit var hotlineData: HotlineUserData

    @Inject
    lateinit var actionProcessorHolder: HotlineActionProcessorHolder

    @Inject
    lateinit var sharedPreferencesHelper: SharedPreferencesHelper

    /**
     * Holds the state subscription for the current view; it is cleared in onDestroyView.
     */
    private val disposables =  CompositeSubscription()
    /**
     * Both subjects are merged into the view model's input in onAttach; the fragment emits actions
     * through them.
     */
    private val getUserDataSubject = PublishSubject.create<HotlineAction.GetUserDataAction>()
    private val exchangeSubject = PublishSubject.create<HotlineAction.ExchangeAction>()
    private lateinit var waitDialog:LoadingDialog

    /**
     * lazy caches its first result, so a null from a missing activity stays null for this
     * fragment.
     */
    private val mFirebaseAnalytics by lazy {
        activity?.let { FirebaseAnalytics.getInstance(it) }
    }

    companion object {
        const val TERMS_KEY = "hotline_rules"
        /**
         * The program is stored under PromoShop2Fragment's key, and onCreate reads it back under
         * the same key.
         */
        fun newInstance(mProgram: FullProgram): HotlineFragment {
            val argments = Bundle()
            argments.putParcelable(PromoShop2Fragment.ARGUMENT_PROGRAM, mProgram)
            val fragment = HotlineFragment()
            fragment.arguments = argments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, program stays uninitialized; sendAnalytics checks for this case.
        arguments?.let {
            program = it.getParcelable(PromoShop2Fragment.ARGUMENT_PROGRAM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initData()
        return inflater.inflate(R.layout.fragment_hotline, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // render looks up views, so the state subscription starts only after the view exists and
        // before the first data request is sent.
        disposables.add(hotlineViewModel.states().subscribe { render(it) })
        initViews()
        getUserDataSubject.onNext(HotlineAction.GetUserDataAction(
                program.id
        ))
    }

    override fun showAds(program: FullProgram?) {}

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        App.getComponent().inject(this@HotlineFragment)

        // A new view model is built on each attach and wired to the same two subjects.
        hotlineViewModel = HotlineViewModel(actionProcessorHolder)
        hotlineViewModel.processIntents(Observable.merge(listOf(getUserDataSubject, exchangeSubject)))
        waitDialog = LoadingDialog(context)
    }

    override fun onDetach() {
        // Dismissing here keeps the loading dialog from outliving the fragment's host.
        waitDialog.dismiss()
        super.onDetach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            getUserDataSubject.onNext(HotlineAction.GetUserDataAction(
                    program.id
            ))
        }
    }

    /**
     * Maps each status to UI: IN_FLIGHT shows the wait dialog, SUCCESS and FAILURE dismiss it, and
     * IDLE only logs.
     */
    private fun render(hotlineViewState: HotlineViewState) {
        when (hotlineViewState.status) {
            StatusRequest.FAILURE -> {
                Timber.d("FAILURE")
                waitDialog.dismiss()
                // reloadScreen may enable buttons, but the three lines after it disable all of
                // them, so after any failure no button is active.
                reloadScreen(hotlineViewState.data)
                view!!.findViewById<HotlineButton>(R.id.button_get_promo_code_three)
                        .active = false
                view!!.findViewById<HotlineButton>(R.id.button_get_promo_code_two)
                        .active = false
                view!!.findViewById<HotlineButton>(R.id.button_get_promo_code_one)
                        .active = false

                when (hotlineViewState.error) {
                    is DontGetUserDataException -> {
                        // Missing token while fetching data: the screen is redrawn with fixed data
                        // instead of the failed result.
                        reloadScreen(HotlineUserData(0, 3))
                    }
                    is UserDontLoginException -> {
                        // The same REQUEST_CODE is checked in onActivityResult, which then
                        // refetches the user data.
                        startActivityForResult(Intent(context, LoginActivity::class.java), REQUEST_CODE)
                    }
                    is OrderException -> {
                        // The toast shows either the server's message or the HTTP status message
                        // packed into the OrderException.
                        Toast.makeText(context, hotlineViewState.error.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            StatusRequest.SUCCESS -> {
                waitDialog.dismiss()

                // isUserData separates a data fetch result from an exchange result.
                if (hotlineViewState.isUserData) {
                    reloadScreen(hotlineViewState.data)
                } else {
                    // Runs the exchange callback, which disables the used button, then refetches
                    // the balance. The URL is empty when the server sent no sponsor_callback_url,
                    // and then no browser opens.
                    hotlineViewState.function.invoke()
                    getUserDataSubject.onNext(HotlineAction.GetUserDataAction(
                            program.id
                    ))
                    if (hotlineViewState.url.isNotEmpty()) {
                        openBrowser(hotlineViewState.url)
                    }
                }
            }
            StatusRequest.IDLE -> {
                Timber.d("IDLE")
            }
            StatusRequest.IN_FLIGHT -> {
                Timber.d("IN_FLIGHT")
                // Shown for every in-flight request; the matching SUCCESS or FAILURE dismisses it.
                waitDialog.show()
            }
        }
    }

    /**
     * Starts the login screen when the user has no token.
     */
    fun startLoginActivity() {
        // Opens login only when no token is stored; the result is handled by onActivityResult
        // through REQUEST_CODE.
        if (sharedPreferencesHelper.token == null) {
            startActivityForResult(Intent(context, LoginActivity::class.java), REQUEST_CODE)
        }
    }

    private fun openBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Buttons are listed as three, two, one, so index 0 is button three. Both loops disable from
     * index 0, so the active count is 3 minus max(count, countTransaction). Example: 1200 points
     * and 1 transaction give count = 3 - 2 = 1 and countTransaction = 1, so button three is
     * disabled and two stay active. 700 points and 1 transaction give count = 2, leaving only
     * button one.
     */
    private fun reloadScreen(data: HotlineUserData) {
        hotlineData = data
        val buttons = listOf<HotlineButton>(
                view!!.findViewById<HotlineButton>(R.id.button_get_promo_code_three),
                view!!.findViewById<HotlineButton>(R.id.button_get_promo_code_two),
                view!!.findViewById<HotlineButton>(R.id.button_get_promo_code_one))

        val countTransaction =
                if (data.countUserTransactions > 3) {
                    3
                } else {
                    data.countUserTransactions
                }
        val userPoints = data.userPoints
        if (userPoints > 0) {
            view!!.findViewById<TextView>(R.id.text_user_points_insruction).visibility = View.GONE
            // Integer division: each full 500 points unlocks one button, and at 1500 or more all
            // three are unlocked.
            var count = 3 - (userPoints / 500)
            if (count < 0) {
                count = 0
            }
            // All buttons are re-enabled first because earlier renders may have disabled them.
            buttons.forEach {
                it.active = true
            }
            // An end below 0 gives an empty range, so zero transactions disable nothing.
            for (index in 0..(countTransaction - 1)) {
                buttons[index].active = false
            }
            for (index in 0..(count - 1)) {
                buttons[index].active = false
            }

            val startString = "у вас "
            val score = "$startString$userPoints"
            val finish = "$score балів"
            // Upper-casing keeps these strings the same length, so the span indices taken from the
            // lower-case parts still cover just the number. For 1200 points the span is 6..10.
            val text = finish.toUpperCase()
            val spannable = SpannableString(text)
            // Without a context the text is still set, only without the coloured number.
            context?.let {
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.hotline_orange_button)), startString.length, score
                                                                                                                                      .length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            view!!.findViewById<TextView>(R.id.text_user_points).text = spannable
            view!!.findViewById<TextView>(R.id.text_user_points).textSize = 30f

        } else {
            // With zero or fewer points every button is disabled, and the instruction text is
            // shown instead.
            buttons.forEach {
                it.active = false
            }
            view!!.findViewById<TextView>(R.id.text_user_points_insruction).visibility = View.VISIBLE
            val startString = "поки що у вас "
            val score = startString + userPoints
            val finish = score + " балів"
            val text = finish.toUpperCase()
            val spannable = SpannableString(text)
            context?.let {
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.hotline_orange_button)),
                                  startString.length, score.length,
                                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            view!!.findViewById<TextView>(R.id.text_user_points).text = spannable
            view!!.findViewById<TextView>(R.id.text_user_points).textSize = 18f

        }
    }

    private fun initData() {
        email = sharedPreferencesHelper.email
    }

    /**
     * Every button is labelled with 500 points, and each click handler goes through the same
     * checks in showCheckCorrectEmailDialog.
     */
    private fun initViews() {
        view!!.findViewById<HotlineButton>(R.id.button_get_promo_code_three).points = 500
        view!!.findViewById<HotlineButton>(R.id.button_get_promo_code_two).points = 500
        view!!.findViewById<HotlineButton>(R.id.button_get_promo_code_one).points = 500
        view!!.findViewById<TextView>(R.id.start_text).text = "500 балів"
        view!!.findViewById<TextView>(R.id.howWorkText).setOnClickListener {
                context?.let {
                    // The key passed here is the same string as TERMS_KEY.
                    getTerms(it, "hotline_rules")
                }
        }

        view!!.findViewById<HotlineButton>(R.id.button_get_promo_code_one).setOnClickListener {
            val button = (it as HotlineButton)
            showCheckCorrectEmailDialog(button, email)
        }
        view!!.findViewById<HotlineButton>(R.id.button_get_promo_code_two).setOnClickListener {
            val button = (it as HotlineButton)
            showCheckCorrectEmailDialog(button, email)

        }
        view!!.findViewById<HotlineButton>(R.id.button_get_promo_code_three).setOnClickListener {
            val button = (it as HotlineButton)
            showCheckCorrectEmailDialog(button, email)

        }
        view!!.findViewById<SwipeRefreshLayout>(R.id.hotlineSwiperefresh).setOnRefreshListener {
            getUserDataSubject.onNext(HotlineAction.GetUserDataAction(
                    program.id
            ))
            // The spinner stops at once; progress is shown by the wait dialog from render instead.
            view!!.findViewById<SwipeRefreshLayout>(R.id.hotlineSwiperefresh).isRefreshing = false
        }
    }

    private fun sendAnalyticHotlineEvent() {
        val bundle = Bundle()
        // The event name is the transliterated program name plus a suffix, logged to both Firebase
        // and Answers.
        val element = calmeniaTransliterate(program.name) + "_GetCertificateTap"
        mFirebaseAnalytics?.logEvent(element, bundle)
        Answers.getInstance().logCustom(CustomEvent(element))
    }

    /**
     * Checks run in order: at least 500 points, fewer than 3 exchanges, then an active button. The
     * analytics event is sent before the email dialog, so a dismissed dialog still counts as a
     * tap. With a null email nothing happens after the event.
     */
    private fun showCheckCorrectEmailDialog(button: HotlineButton, email: String?) {
        if (hotlineData.userPoints >= 500) {
            if (hotlineData.countUserTransactions >= 3) {
                Toast.makeText(context, "Ви скористалися всіма можливостями обміну", Toast.LENGTH_SHORT).show()
            } else {
                if (button.active) {
                    sendAnalyticHotlineEvent()
                    if (email != null) {
                        activity?.let {
                            CheckCorrectEmailDialog.show(
                                    it,
                                    email
                            ).checkCorrectEmailListener = (object :
                                                                   ua.calmenia.ui.content.hotline.CheckCorrectEmailDialog
                                                                   .CheckCorrectEmailListener {
                                override fun incorrectEmail() {
                                    // A rejected email opens the input dialog, which sends the
                                    // exchange with the typed address.
                                    showInputCorrectEmailDialog(button)
                                }

                                override fun correctEmail() {
                                    // The callback disables this button, but render runs it only
                                    // after a SUCCESS result.
                                    exchangeSubject.onNext(HotlineAction.ExchangeAction(
                                            program.id, email, {
                                        button.active = false
                                    }))
                                }
                            })
                        }
                    }
                }
            }
        } else {
            Toast.makeText(context, "У вас недостатньо балів", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The point and count checks are not repeated here; they already passed in
     * showCheckCorrectEmailDialog.
     */
    private fun showInputCorrectEmailDialog(button: HotlineButton) {
        activity?.let {
            InputCorrectEmailDialog.show(it).inputCorrectEmailListener = (
                    object : InputCorrectEmailDialog.InputCorrectEmailListener {
                        override fun inputEmail(email: String) {
                            exchangeSubject.onNext(HotlineAction.ExchangeAction(
                                    program.id,
                                    email, {
                                button.active = false
                            }
                            ))
                        }
                    }
                                                                                    )
        }
    }

    override fun onDestroyView() {
        // clear unsubscribes from the state stream but keeps the composite usable, so a recreated
        // view can add a new subscription. The subjects and view model stay alive across view
        // recreation.
        disposables.clear()
        super.onDestroyView()
    }

    override fun sendAnalytics() {
        // program is uninitialized if the fragment had no arguments or onCreate has not run yet;
        // in that case the events are logged under UNKNOWN.
        if (::program.isInitialized) {

            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "${program.name}  - Розділ Hotline")
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Розділ Hotline")
            Answers.getInstance().logContentView(ContentViewEvent()
                                                         .putContentName("${program.name}-Розділ Hotline")
                                                         .putContentType("Розділ Hotline"))
            mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        } else {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "UNKNOWN  - Розділ Hotline")
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Розділ Hotline")
            Answers.getInstance().logContentView(ContentViewEvent()
                                                         .putContentName("UNKNOWN" + "-Розділ Hotline")
                                                         .putContentType("Розділ Hotline"))
            mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        }
    }

}
