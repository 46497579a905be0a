package com.netflix.mediaclient.service.user.a

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.b.CommandValue

/**
 * Statuses for the failure reasons the server gives for a profile switch and an SSO token renewal.
 */
object values {

    /**
     * The status of a failed profile switch, carrying the server's message when there is one.
     */
    @JvmStatic
    fun ParseError(reason: CommandValue, message: String?): Status {
        val code = when (reason) {
            CommandValue.PROFILE_NOT_MATURE_ENOUGH -> StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH
            CommandValue.PASSPORT_NOT_AVAILABLE,
            CommandValue.PASSPORT_INVALID,
            CommandValue.AUTHORIZATION_FAILURE,
            CommandValue.CUSTOMER_NOT_FOUND -> StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR
            else -> StatusCode.MSL_SWITCH_PROFILE_FAILED
        }
        return withMessage(NetflixStatus(code), message)
    }

    /**
     * The status of an SSO token the server did not renew, with the reason as its message.
     */
    @JvmStatic
    fun JSONException(reason: String): Status =
        withMessage(NetflixStatus(StatusCode.NGP_RENEW_SSO_TOKEN_FAILED), reason.ifEmpty { null })

    private fun withMessage(status: NetflixStatus, message: String?): Status {
        if (!message.isNullOrBlank()) {
            status.NetworkError(message)
            status.AuthFailureError(true)
        }
        return status
    }
}
