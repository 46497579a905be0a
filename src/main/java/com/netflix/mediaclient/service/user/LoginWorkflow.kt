package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.AuthFailureError as AccountData

/**
 * Password sign-in: sends the login request and, on success, keeps the account (user and
 * profiles) and makes the account owner's profile current, which the message-security layer then
 * holds credentials for. The result reaches the callback on the handler's thread.
 */
class LoginWorkflow(
    private val handler: Handler,
    private val userAgent: UserAgentImpl,
    mslAgent: com.netflix.mediaclient.service.msl.JSONException
) {

    fun NoConnectionError(loginParams: LoginParams, callback: (Status) -> Unit) {
        com.netflix.mediaclient.service.user.a.NetworkError(
            userAgent.ParseError(),
            loginParams,
            object : com.netflix.mediaclient.service.user.a.NetworkError.LoginResponseCallback {
                override fun onResult(accountData: AccountData?, status: Status) {
                    handler.post {
                        if (status.NoConnectionError() && accountData != null) {
                            onLoggedIn(accountData)
                        }
                        callback(status)
                    }
                }
            }
        ).requestLogin()
    }

    /**
     * Keeps the signed-in account (also for the single sign-on workflow).
     */
    fun onLoggedIn(accountData: AccountData) {
        val userManager = userAgent.userManager
        userManager.persistUser(accountData.user)
        userManager.onLogin(accountData.userProfiles)
        val userGuid = accountData.user?.getUserGuid()
        Log.JSONException(TAG, "Signed in, owner profile %s", userGuid)
        // The account owner's profile is current until a profile is picked at the profile gate.
        userManager.getRequestHelper().JSONException(userGuid)
        userManager.activateProfile(userGuid, sendPriority.restoreProfile)
        userManager.getCurrentProfile()?.let { com.netflix.mediaclient.service.user.b.NetworkError(userAgent.a_()).JSONException(it) }
    }

    companion object {
        private const val TAG = "nf_userAgent_login"
    }
}
