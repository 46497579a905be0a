package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.core.content.ContextCompat
import com.netflix.nfgsdk.R

/**
 * A text that acts as a button: clickable, focusable, announced as a button, with the SDK's button
 * background when the layout gives it none.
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
            // A filled button with rounded corners and a ripple when pressed; a disabled button
            // is told apart by its text colour (nfgsdk_button_text).
            background = NetflixButtonDrawable(
                NetflixButtonAttributes(
                    rippleColor = ContextCompat.getColor(context, R.color.nfgsdk_button_ripple),
                    borderlessRipple = false,
                    strokeWidth = 0,
                    strokeColor = ContextCompat.getColor(context, R.color.nfgsdk_button_stroke),
                    buttonColor = ContextCompat.getColor(context, R.color.nfgsdk_button),
                    cornerRadius = resources.getDimension(R.dimen.nfgsdk_button_corner_radius),
                )
            )
        }
    }

    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name
}
