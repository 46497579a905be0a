package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.core.content.ContextCompat
import com.netflix.nfgsdk.R

/**
 * A text that acts as a button: clickable, focusable, announced as a button, with the SDK's button
 * background when the layout gives it none. Enabled, pressed and disabled differ in colour.
 */
open class NetflixTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : NetflixTextView(context, attrs, defStyleAttr) {

    init {
        isClickable = true
        isFocusable = true
        if (background == null) {
            background = ContextCompat.getDrawable(context, R.drawable.nfgsdk_button_background)
        }
    }

    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name
}
