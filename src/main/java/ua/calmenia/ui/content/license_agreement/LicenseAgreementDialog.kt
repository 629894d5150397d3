package ua.calmenia.ui.content.license_agreement

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import javax.inject.Inject

import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

import ua.calmenia.App
import ua.calmenia.R
import ua.calmenia.api.models.show.FullProgram
import ua.calmenia.db.model.UserDB
import ua.calmenia.ui.content.hotline.StatusRequest

/**
 * Dialog that turns its button clicks into actions for LicenseAgreementViewModel and draws the
 * states it emits. It must be opened through show(), which supplies the program argument.
 */
class LicenseAgreementDialog : DialogFragment() {

    lateinit var containerView: View
    lateinit var titleView: TextView
    lateinit var subTitleView: TextView
    lateinit var disagreeView: View
    lateinit var dividerView: View
    lateinit var closeView: View

    private val cancelLicenseSubject = PublishSubject.create<LicenseAgreementAction.CancelLicenseAction>()
    private val showInfoLicenseSubject = PublishSubject.create<LicenseAgreementAction.ShowInfoLicenseAction>()
    private val agreeLicenseSubject = PublishSubject.create<LicenseAgreementAction.AgreeLicenseAction>()
    lateinit var licenseAgreementViewModel: LicenseAgreementViewModel
    lateinit var fullProgram: FullProgram
    private val disposables = CompositeSubscription()

    var buttonTextColor: Int = R.color.black
        set(value) {
            field = value
            // The setter may run before onCreateDialog inflates the view. The value is kept in the
            // field, and onCreateDialog applies it when the view is built.
            if (this::containerView.isInitialized) {
                containerView
                        .findViewById<TextView>(R.id.agree)
                        .setTextColor(ContextCompat.getColor(context!!, buttonTextColor))
                containerView
                        .findViewById<TextView>(R.id.disagree)
                        .setTextColor(ContextCompat.getColor(context!!, buttonTextColor))
                containerView
                        .findViewById<TextView>(R.id.detail_info)
                        .setTextColor(ContextCompat.getColor(context!!, buttonTextColor))
            }

        }

    var companyName = "Contoso"
        set(value) {
            field = value
            if (this::containerView.isInitialized) {
                containerView
                        .findViewById<TextView>(R.id.title)
                        .text = String.format(resources.getString(R.string.license_title), companyName)
            }
        }

    @Inject
    lateinit var actionProcessorHolder: LicenseAgreementsActionProcessorHolder

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        containerView = View.inflate(context, R.layout.license_argument_dialog, null)
        // Throws if the fragment was created without arguments. The framework restores arguments
        // after recreation, so the program survives it.
        fullProgram = arguments!!.getParcelable<Parcelable>(BUNDLE_DIALOG_AGREE_LICENSE_PROGRAM) as FullProgram
        val alertDialog = AlertDialog.Builder(activity).create()
        // A window feature has to be requested before any content is added to the window, so this
        // comes before setView.
        alertDialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        alertDialog.window.setGravity(Gravity.CENTER)
        alertDialog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        alertDialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Back and outside touches do not close the dialog. Only the close button or a SUCCESS
        // state dismisses it.
        alertDialog.setCancelable(false)
        alertDialog.setView(containerView)
        titleView = containerView.findViewById(R.id.title)
        subTitleView = containerView.findViewById(R.id.subtitle)
        disagreeView = containerView.findViewById(R.id.disagree)
        dividerView = containerView.findViewById(R.id.divider1)
        closeView = containerView.findViewById(R.id.close)

        containerView
                .findViewById<View>(R.id.agree)
                .setOnClickListener {
                    agreeLicenseSubject.onNext(LicenseAgreementAction.AgreeLicenseAction(fullProgram.id))
                }

        // Dismisses without telling the listener anything. The button is made visible by the
        // disagree callback.
        closeView.setOnClickListener {
            dismiss()
        }

        disagreeView.setOnClickListener {
            cancelLicenseSubject.onNext(
                    LicenseAgreementAction.CancelLicenseAction {
                        disagreeView.visibility = View.GONE
                        dividerView.visibility = View.GONE
                        closeView.visibility = View.VISIBLE
                        titleView.text = resources.getString(R.string.ups_license)
                        subTitleView.text = resources.getString(R.string.ups_terms_instuction)
                        licenseArgreementListener?.disagreeWithLicense()
                    })
        }

        containerView
                .findViewById<View>(R.id.detail_info)
                .setOnClickListener {
                    showInfoLicenseSubject.onNext(LicenseAgreementAction.ShowInfoLicenseAction {
                        licenseArgreementListener?.showDetailInfoAboutLicense()
                    })
                }

        containerView
                .findViewById<TextView>(R.id.agree)
                .setTextColor(ContextCompat.getColor(context!!, buttonTextColor))
        containerView
                .findViewById<TextView>(R.id.disagree)
                .setTextColor(ContextCompat.getColor(context!!, buttonTextColor))
        containerView
                .findViewById<TextView>(R.id.detail_info)
                .setTextColor(ContextCompat.getColor(context!!, buttonTextColor))

        containerView
                .findViewById<TextView>(R.id.title)
                .text = String.format(resources.getString(R.string.license_title), companyName)

        disposables.add(licenseAgreementViewModel.states().subscribe { state ->
            render(state)
        })

        return alertDialog
    }

    fun render(licenseAgreementViewState: LicenseAgreementViewState) {
        when (licenseAgreementViewState
                .status) {

            // Runs the callback carried by the state, such as the disagree or detail-info UI
            // change.
            StatusRequest.IDLE -> licenseAgreementViewState.function.invoke()
            StatusRequest.SUCCESS -> {
                licenseArgreementListener?.agreeWithLicense(user = licenseAgreementViewState.user)
                dismiss()
            }
            // The failure is only printed, and the dialog stays open so the user can press agree
            // again.
            StatusRequest.FAILURE -> {
                licenseAgreementViewState.error
                        ?.printStackTrace()
            }
            // nothing to render while the request is running
            StatusRequest.IN_FLIGHT -> {
            }
        }
    }

    override fun onDestroy() {
        // clear() unsubscribes the render subscription but leaves the CompositeSubscription able
        // to take new ones.
        disposables.clear()
        super.onDestroy()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Injection has to run before the view model is built, because the view model reads the
        // lateinit actionProcessorHolder.
        App.getComponent().inject(this)

        // Built in onAttach because onCreateDialog, which runs later, subscribes to
        // licenseAgreementViewModel.states() and would fail on an uninitialized lateinit.
        licenseAgreementViewModel = LicenseAgreementViewModel(actionProcessorHolder)
        val actions = Observable.merge(listOf(
                cancelLicenseSubject,
                showInfoLicenseSubject,
                agreeLicenseSubject
        ))
        licenseAgreementViewModel.processIntents(actions)
    }

    override fun onDetach() {
        super.onDetach()
    }

    var licenseArgreementListener: LicenseArgreementListener? = null

    interface LicenseArgreementListener {
        fun agreeWithLicense(user: UserDB)
        fun disagreeWithLicense()
        fun showDetailInfoAboutLicense()
    }

    companion object {

        /**
         * The same key is used to write the program in show() and to read it in onCreateDialog.
         */
        val BUNDLE_DIALOG_AGREE_LICENSE_PROGRAM = "bundle:agree_license:program"
        private var TAG = "LicenseArgreementDialog"
        fun show(activity: FragmentActivity, fullProgram: FullProgram) = LicenseAgreementDialog()
                .apply {
                    val bundle = Bundle()
                    bundle
                            .putParcelable(
                                    BUNDLE_DIALOG_AGREE_LICENSE_PROGRAM,
                                    fullProgram
                            )
                    arguments = bundle
                    show(
                            activity
                                    .supportFragmentManager,
                            TAG

                    )
                }
    }

    override fun onResume() {
        // Runs on every resume, so the width follows the current display. For example, a 1080 px
        // wide display gives a dialog 864 px wide.
        val params = dialog
                .window
        val size = Point()

        val display = params
                .windowManager
        display
                .defaultDisplay
                .getSize(size)
        val width = size
                .x
        // dialog takes 80% of the screen width
        val dialogViewMarginPercent = 0.8
        params
                .setLayout(
                        (width * dialogViewMarginPercent)
                                .toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT

                )
        params
                .setGravity(
                        Gravity.CENTER
                )

        super.onResume()
    }

}
