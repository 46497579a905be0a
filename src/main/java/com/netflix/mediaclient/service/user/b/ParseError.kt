package com.netflix.mediaclient.service.user.b

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.SsoTokenManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.UserStore

/**
 * The user agent as its workflows (init, sign-in, profile switch) see it: the user manager, the
 * SSO token manager and the status listeners; told once, with the init workflow's result.
 */
interface ParseError : UserAgent {
    val userManager: UserStore

    /**
     * The app's context.
     */
    fun c_(): Context

    val ssoTokenManager: SsoTokenManager

    val userStatusListeners: Set<UserStatusListener>

    /**
     * Leaves the user signed out at the end of init (logs the stored user data).
     */
    fun TimeoutError()

    fun NetworkError(status: Status)
}
