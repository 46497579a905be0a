package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The platform listener as the components register it: [ParseError] on success with the user
 * agent, [NetworkError] on failure.
 */
interface Request : InitCallback {
    fun ParseError(userAgent: UserAgent)

    fun NetworkError(status: Status)

    override fun onSuccess(userAgent: UserAgent?) {
        ParseError(userAgent!!)
    }

    override fun onFailed(status: Status) {
        NetworkError(status)
    }

    /**
     * Types of the SDK debug events.
     */
    enum class ResourceLocationType(private val type: String) {
        SdkInit("SdkInit"),
        Logout("Logout");

        fun AuthFailureError(): String = type
    }
}
