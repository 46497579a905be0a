package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * Sign-in with the single sign-on token another game app of the account left in the shared
 * store. The shared store (NgpStoreApi) holds no SSO token (it has no SSO store to read), so
 * there is no token to consume: the result is SIGNIN_NO_SSO_TOKEN, which leads to the password
 * login.
 */
class SsoLoginWorkflow(
    private val handler: Handler,
    private val userAgent: UserAgentImpl,
    private val mslAgent: com.netflix.mediaclient.service.msl.JSONException,
    private val ngpStore: NgpStoreApi
) {

    /**
     * Runs the sign-in; the result reaches the callback on the handler's thread.
     */
    fun NetworkError(callback: (Status) -> Unit) {
        Log.JSONException(TAG, "No SSO token in the shared store")
        handler.post { callback(NetflixStatus(StatusCode.SIGNIN_NO_SSO_TOKEN)) }
    }

    companion object {
        private const val TAG = "nf_userAgent_sso"
    }
}
