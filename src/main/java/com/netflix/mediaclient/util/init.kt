/*
 * Converts a Status to and from a Bundle under three fixed keys: the integer status code, the
 * show-message flag and the display message. Writing stores all three keys. Reading turns the
 * stored code, or a caller default, into a StatusCode, wraps it in a new NetflixStatus, and
 * returns a fixed fallback Status when no StatusCode matches. The Intent entry point reads the
 * intent's extras, or an empty Bundle when there are none, so in that case only the default code
 * applies.
 */
package com.netflix.mediaclient.util

import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status

object init {
    /**
     * Serializes a [Status] into a [Bundle].
     *
     * @param status [Status] to transform.
     * @param bundle [Bundle] to encode the [Status] into.
     */
    @JvmStatic
    fun NoConnectionError(status: Status, bundle: Bundle) {
        bundle.putInt(
            "status_code_int_value",
            status.ParseError().NetworkError()
        )
        bundle.putBoolean(
            "status_code_should_show_message",
            status.AuthFailureError()
        )
        bundle.putString(
            "status_code_should_display_message",
            status.NetworkError()
        )
    }

    @JvmStatic
    fun NetworkError(bundle: Bundle, defaultValue: Int): Status {
        // A missing key yields defaultValue, which then goes through the same lookup.
        val statusCode: StatusCode? = StatusCode.JSONException(
            bundle.getInt(
                "status_code_int_value",
                defaultValue
            )
        )
        if (statusCode == null) {
            return com.netflix.mediaclient.android.app.JSONException.AuthFailureError
        }
        val status: NetflixStatus = NetflixStatus(statusCode)
        // An absent flag restores as false and an absent message as null.
        status.AuthFailureError(
            bundle.getBoolean(
                "status_code_should_show_message",
                false
            )
        )
        status.NetworkError(
            bundle.getString(
                "status_code_should_display_message"
            )
        )
        return status
    }

    @JvmStatic
    fun getStatus(intent: Intent, defaultValue: Int): Status {
        var extras: Bundle? = intent.getExtras()
        if (extras == null) {
            extras = Bundle()
        }
        return NetworkError(extras, defaultValue)
    }

    fun NetworkError(status: Status): Bundle {
        val bundle: Bundle = Bundle()
        NoConnectionError(status, bundle)
        return bundle!!
    }
}
