/*
 * Shows a dialog that asks for an email address and hands it to a listener only once it passes
 * isEmailValid. The companion show creates the fragment and shows it. onCreateDialog inflates the
 * layout and builds a title-less, centred AlertDialog. Its button click checks the trimmed input
 * and then either closes the dialog and notifies the listener or marks the field with an error.
 */
package ua.calmenia.ui.content.hotline

import android.app.AlertDialog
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
import ua.calmenia.utils.isEmailValid

class InputCorrectEmailDialog : DialogFragment() {
    companion object {
        private const val TAG = "InputCorrectEmailDialog"
        /**
         * Returns the new fragment, so a caller can set inputCorrectEmailListener on it.
         */
        fun show(activity: FragmentActivity) = InputCorrectEmailDialog().apply {
            show(activity.supportFragmentManager, TAG)
        }
    }

    lateinit var containerView: View
    /**
     * When this is null, a valid email still closes the dialog but is passed to nobody.
     */
    var inputCorrectEmailListener: InputCorrectEmailListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Assigned here because onCreateDialog is the first place the lateinit view is needed.
        containerView = View.inflate(context, R.layout.input_correct_email_dialog, null)
        return AlertDialog.Builder(activity).create().apply {
            // The title feature is requested on the created but not yet shown dialog, since window
            // features must be set before content is added.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setGravity(Gravity.CENTER)
            // Asks for the soft keyboard to open when the dialog appears, so the user can type at
            // once.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            setCanceledOnTouchOutside(true)
            setView(containerView.apply {

                findViewById<Button>(R.id.getSertificateButton).setOnClickListener {
                    val inputEmailText = findViewById<TextView>(R.id.inputEmailText)
                    val email = inputEmailText.text.trim().toString()
                    if (email.isEmailValid()) {
                        // The dialog is dismissed first, and the listener then receives the
                        // accepted address.
                        this@InputCorrectEmailDialog.dismiss()
                        inputCorrectEmailListener?.inputEmail(email)
                    } else {
                        // An invalid address leaves the dialog open and puts an error message on
                        // the input field.
                        inputEmailText.error = "Неправильний email"
                    }
                }
                
            })
        }

    }

    interface InputCorrectEmailListener {
        fun inputEmail(email: String)
    }
}
