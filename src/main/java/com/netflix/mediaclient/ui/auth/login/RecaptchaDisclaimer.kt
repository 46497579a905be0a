package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.netflix.mediaclient.e.NetworkError
import com.netflix.mediaclient.util.removeExclusiveContext
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.Logger

/**
 *  This view shows the Recaptcha disclaimer.
 *  It starts collapsed behind a "not a bot" button and expands to the full disclosure text when clicked.
 */
class RecaptchaDisclaimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0

) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private val binding = Logger.NoConnectionError(LayoutInflater.from(context), this)
    private val notBotButton = binding.NoConnectionError
    private val infoText = binding.AuthFailureError
    var onExpandListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL

        // In the layout editor preview only the inflated layout is shown; string formatting and
        // click handling are skipped.
        if (!isInEditMode) {

        setupClickableLearnMore()

        NetworkError.JSONException(
            infoText,
            removeExclusiveContext.JSONException(context.getString(R.string.tou_recaptcha_disclosure_v2)) as Spannable,
        )
        // Without LinkMovementMethod the links in the disclosure text are drawn but do not respond
        // to taps.
        infoText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Sets the button text to the "not a bot" text followed by the "learn more" text.
     * Clicking the button hides it, shows the disclosure text and notifies the expand listener once.
     */
    fun setupClickableLearnMore() {
        val notBot = context.getString(R.string.tou_recaptcha_notbot_v2)
        val notBotLearnMore = context.getString(R.string.tou_recaptcha_learnmore)
        val notBotText = removeExclusiveContext.JSONException("$notBot $notBotLearnMore")
        notBotButton.text = notBotText
        // Each call resets to the collapsed state (button shown, text hidden), whatever was shown
        // before.
        infoText.visibility = View.GONE
        notBotButton.visibility = View.VISIBLE

        notBotButton.setOnClickListener {
            infoText.visibility = View.VISIBLE
            notBotButton.visibility = View.GONE
            onExpandListener?.invoke()
            // Removing the click listener after the first click makes onExpandListener fire at
            // most once per setup.
            notBotButton.setOnClickListener(null)
        }
    }
}
