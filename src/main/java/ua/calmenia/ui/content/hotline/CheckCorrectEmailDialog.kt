/*
 * Shows a centered, titleless dialog that displays an email passed in through the fragment
 * arguments and reports whether the user confirms it. The companion's show stores the email in a
 * Bundle before attaching the fragment, and onCreateDialog reads it back while building the view.
 * Each button notifies checkCorrectEmailListener, if one is set, and then dismisses the dialog.
 */
package ua.calmenia.ui.content.hotline

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import ua.calmenia.R

class CheckCorrectEmailDialog : DialogFragment() {

    lateinit var containerView: View
    var checkCorrectEmailListener: CheckCorrectEmailListener? = null

    interface InputCorrectEmailListener {
        fun inputEmail(email: String)
    }

    interface CheckCorrectEmailListener {
        fun correctEmail()
        fun incorrectEmail()
    }

    companion object {
        val BUNDLE_DIALOG_EMAIL = "bundle:email"
        private val TAG = "CheckCorrectEmailDialog"
        /**
         * Returns the shown instance so the caller can assign checkCorrectEmailListener
         * afterwards; a click made while the listener is still null reaches nobody.
         */
        fun show(activity: FragmentActivity, email: String): CheckCorrectEmailDialog {
            val dialog = CheckCorrectEmailDialog()
            val args = Bundle()
            args.putString(BUNDLE_DIALOG_EMAIL, email)
            dialog.arguments = args
            dialog.show(activity.supportFragmentManager, TAG)
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        containerView = View.inflate(context, R.layout.check_correct_email_dialog, null)
        val dialog = android.app.AlertDialog.Builder(activity).create()
        // requestFeature has to run before the dialog's content is created, so it comes ahead of
        // setView and showing.
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setGravity(Gravity.CENTER)
        dialog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // Closing the dialog by an outside touch calls neither listener method.
        dialog.setCanceledOnTouchOutside(true)

        dialog.setView(containerView)
        containerView.findViewById<TextView>(R.id.emailText).text = arguments?.getString(BUNDLE_DIALOG_EMAIL)?.toString()
        containerView.findViewById<Button>(R.id.correctEmailButton).setOnClickListener {
            checkCorrectEmailListener?.correctEmail()
            dismiss()
        }
        containerView.findViewById<Button>(R.id.changedEmailButton).setOnClickListener {
            checkCorrectEmailListener?.incorrectEmail()
            dismiss()
        }
        return dialog
    }
}
