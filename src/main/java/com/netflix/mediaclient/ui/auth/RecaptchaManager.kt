package com.netflix.mediaclient.ui.auth

import androidx.activity.ComponentActivity
import com.netflix.mediaclient.android.app.Status

/**
 * Login recaptcha request manager
 *
 */
class RecaptchaManager(val activity: ComponentActivity) {
    /**
     * Can we do recaptcha?
     * return true if recaptcha can be done on this device
     */
    fun canDoRecaptcha() = RecaptchaRequestHandler.canDoRecaptcha(activity).AuthFailureError()

    /**
     * make recaptcha request
     * @param callback - result callback
     */
    fun getRecaptcha(callback: RecaptchaResponseCallback) {
        RecaptchaRequestHandler(activity, callback).execute()
    }

    /**
     * Interface for recaptcha response
     */
    interface RecaptchaResponseCallback {
        /**
         * Called at most once per request, with either a token or an error code; responseTime is
         * -1 when the request failed before or during init.
         */
        fun onRecaptchaResponse(result: RecaptchaResponse)
    }

    /**
     * recaptcha response
     */
    data class RecaptchaResponse(
        val token: String?,
        val error: String?,
        val responseTime: Int,
        val status: Status
    )
}
