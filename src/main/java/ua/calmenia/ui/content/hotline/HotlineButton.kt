/*
 * Button that shows a formatted points label and switches between an active style and an inactive
 * style. The label and style change only when points or active is assigned. Kotlin property
 * initializers set the backing field without calling the setter, so until then the text and
 * background come from the layout.
 */
package ua.calmenia.ui.content.hotline

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.widget.Button

import ua.calmenia.R

class HotlineButton : Button {

    var points: Int = 100
        set(value) {
            field = value
            // The swap_points string is a format pattern filled with the value, for example 500 as
            // set by the hotline screen.
            val str = resources.getString(R.string.swap_points)
            val text = String.format(str, value)
            this.text = text
        }

    var active: Boolean = true
        set(value) {
            field = value
            // Only the colours change here; click listeners still fire when inactive, so callers
            // must check active themselves.
            if (value) {
                setTextColor(ContextCompat.getColor(context, R.color.black))
                background = ContextCompat.getDrawable(context, R.drawable.hotline_bg)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.white))
                background = ContextCompat.getDrawable(context, R.drawable.hotline_disabled_bg)
            }

        }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
