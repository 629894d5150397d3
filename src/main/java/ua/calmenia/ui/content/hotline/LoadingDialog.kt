/*
 * Shows a full-screen modal progress dialog that the user cannot dismiss. The code that creates it
 * must close it. Each time it starts, it tints an indeterminate spinner with the hotline orange
 * colour.
 */
package ua.calmenia.ui.content.hotline

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.widget.ProgressBar

import ua.calmenia.R

class LoadingDialog(context: Context?) : Dialog(context, R.style.loadingDialog) {
    init {
        // Back presses and outside taps are both ignored, so only a dismiss call closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_loading)
    }

    override fun onStart() {
        super.onStart()
        findViewById<ProgressBar>(R.id.loadingView).apply {
            isIndeterminate = true
            // MULTIPLY blends the orange into the spinner drawable's own colours.
            indeterminateDrawable.setColorFilter(ContextCompat.getColor(this@LoadingDialog.context, R.color.hotline_orange_button), PorterDuff.Mode.MULTIPLY)
        }
    }
}
