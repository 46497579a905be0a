package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log

/**
 * The single sign-on token this app shares with the other game apps of the account. The shared
 * store (NgpStoreApi) offers no SSO token yet, so this app holds none: there is none to delete at
 * sign-out and none to renew after a restored sign-in.
 */
class SsoTokenManager(
    private val context: Context,
    private val repository: com.netflix.mediaclient.service.JSONException
) {

    /**
     * Deletes this app's SSO token; reason says why (for the log).
     */
    fun ParseError(reason: String) {
        Log.JSONException(TAG, "$reason: no SSO token to delete")
    }

    /**
     * Renews this app's SSO token after the user was signed in again.
     */
    fun ParseError() {
        Log.JSONException(TAG, "no SSO token to renew")
    }

    companion object {
        private const val TAG = "nf_userAgent_ssoToken"
    }
}
