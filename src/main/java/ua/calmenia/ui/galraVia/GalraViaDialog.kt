/*
 * A centered dialog shows a title passed through its arguments, plus yes, no and rules buttons.
 * Yes and no each dismiss the dialog and then call the optional listener, and rules opens terms
 * content for the rules key. onAttach injects dependencies, builds the view model and feeds it the
 * merged action subjects. onCreateDialog must run after that, because it subscribes to the view
 * model's states and hands each one to render. The companion's isShowDialog flag is shared by all
 * instances; show sets it and onDestroy clears it.
 */
package ua.calmenia.ui.galraVia

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import javax.inject.Inject
import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import ua.calmenia.App
import ua.calmenia.R
import ua.calmenia.ui.content.hotline.StatusRequest
import ua.calmenia.utils.getTerms

class GalraViaDialog : DialogFragment() {
    @Inject
    lateinit var actionProcessorHolder: GalraViaActionProcessorHolder
    lateinit var galraViaViewModel: GalraViaViewModel
    lateinit var containerView: View
    /**
     * Optional; when it is null, yes and no still dismiss the dialog but notify no one.
     */
    var galraViaListenerListener: GalraViaListenerListener? = null

    /**
     * These three subjects are merged into the single intent stream given to the view model in
     * onAttach.
     */
    private val cancelGalraViaSubject = PublishSubject.create<GalraViaAction.CancelLicenseAction>()
    private val showInfoGalraViaSubject = PublishSubject.create<GalraViaAction.ShowInfoLicenseAction>()
    private val agreeGalraViaSubject = PublishSubject.create<GalraViaAction.AgreeLicenseAction>()

    lateinit var closeView: View
    lateinit var yesView: View
    lateinit var noView: View
    lateinit var rulesView: View


    private val disposables = CompositeSubscription()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        containerView = View.inflate(this.context, R.layout.echo_tag_dialog, null)


        // Despite its name, builder holds the created AlertDialog, which is also the value
        // onCreateDialog returns.
        val builder = AlertDialog.Builder(this.activity).create()
        // The no-title feature is requested before setView attaches the layout.
        builder.window.requestFeature(Window.FEATURE_NO_TITLE)
        builder.window.setGravity(Gravity.CENTER)
        builder.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        builder.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // If no title argument was set, the text becomes null.
        containerView.findViewById<TextView>(ua.calmenia.R.id.title)?.text = arguments?.getString(TITLE)
        builder.setView(containerView)

        yesView = containerView.findViewById(R.id.yes)
        noView = containerView.findViewById(R.id.no)
        rulesView = containerView.findViewById(R.id.rules)


        // The dialog is dismissed before the listener runs.
        yesView.setOnClickListener {
            this.dismiss()
            galraViaListenerListener?.yesGalraViaClick()
        }

        noView.setOnClickListener {
            this.dismiss()
            galraViaListenerListener?.noGalraViaClick()
        }

        rulesView.setOnClickListener {
            context?.let {
                getTerms(it, ECHO_TAG_RULES)

            }

        }

        // This needs galraViaViewModel, which onAttach assigns; the subscription is released in
        // onDestroy.
        disposables.add(galraViaViewModel.states().subscribe { this.render(it) })

        return builder
    }


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        App.getComponent().inject(this)
        galraViaViewModel = GalraViaViewModel(actionProcessorHolder)
        // The subjects are merged so the view model gets all three action types through one
        // stream.
        val observables = Observable.merge(listOf(cancelGalraViaSubject, showInfoGalraViaSubject, agreeGalraViaSubject))
        galraViaViewModel.processIntents(observables)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onResume() {
        val window = this.dialog.window
        val size = Point()
        val display = window.windowManager
        display.defaultDisplay.getSize(size)
        // Dialog takes 80% of the screen width
        val width = (size.x * 0.80).toInt()
        // On a display 1080 px wide, the width is 864 px and the height fits the content.
        window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        this.isCancelable = true
        super.onResume()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDestroy() {
        // Clearing the shared flag here lets callers see that no instance of this dialog is
        // showing.
        isShowDialog = false
        disposables.clear()
        super.onDestroy()
    }

    /**
     * How the dialog reacts depends only on the state's status.
     */
    fun render(licenseAgreementViewState: GalraViaViewState) {
        when (licenseAgreementViewState.status) {
            StatusRequest.IDLE -> {
                // In the idle state, the dialog runs the callback that the state carries.
                licenseAgreementViewState.function.invoke()
            }
            StatusRequest.IN_FLIGHT -> {

            }
            StatusRequest.SUCCESS -> {
                // A successful request closes the dialog.
                this.dismiss()
            }

            StatusRequest.FAILURE -> {
                // A failure only prints the error, and the dialog stays open.
                licenseAgreementViewState.error?.printStackTrace()
            }

        }
    }


    interface GalraViaListenerListener {
        fun yesGalraViaClick()
        fun noGalraViaClick()
    }


    companion object {
        const val ECHO_TAG_RULES = "galravia_rules"
        private const val TITLE = "title"
        private val TAG = "GalraViaDialog"
        var isShowDialog = false

        @JvmStatic
        fun show(activity: FragmentActivity, title: String): GalraViaDialog {
            val galraViaDialog = GalraViaDialog()
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            galraViaDialog.arguments = bundle
            galraViaDialog.show(activity.supportFragmentManager, TAG)
            isShowDialog = true
            return galraViaDialog
        }
    }

}
