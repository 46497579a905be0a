package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

/**
 * Results of the user agent's sign-in, sign-out and profile switch requests.
 */
interface UserAgentCallback {
    fun onLoginComplete(status: Status, userId: String?, name: String?)

    fun onLogoutComplete(status: Status, message: String?)

    fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?)
}
