package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.a.SsoLoginConsumer
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.mediaclient.service.webclient.model.leafs.AuthFailureError as AccountData

/**
 * Sign-in with the single sign-on token another game app of the account left in the shared
 * store: the token is consumed (NgpSSOLogin) and the account kept as a password sign-in keeps it.
 * With no such token the result is SIGNIN_NO_SSO_TOKEN, which leads to the password login.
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
        ngpStore.readSsoStore(object : NgpStoreApi.NetworkError<NgpStoreApi.NgpSsoStoreBlob?> {
            override fun onNgpStoreReadDone(blob: NgpStoreApi.NgpSsoStoreBlob?) {
                if (blob == null) {
                    Log.JSONException(TAG, "No SSO token in the shared store")
                    handler.post { callback(NetflixStatus(StatusCode.SIGNIN_NO_SSO_TOKEN)) }
                    return
                }
                val loginCallback = object : SsoLoginConsumer.Callback {
                    override fun onSuccess(result: AccountData) {
                        handler.post {
                            LoginWorkflow(handler, userAgent, mslAgent).onLoggedIn(result)
                            callback(com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
                        }
                    }

                    override fun onFailure(status: Status) {
                        handler.post { callback(status) }
                    }
                }
                SsoLoginConsumer(blob.ssoToken!!, userAgent.getCurrentAppLanguage(), userAgent.ParseError(), loginCallback)
                    .consumeSso()
            }

            override fun isResponseValid(blob: NgpStoreApi.NgpSsoStoreBlob?): Boolean =
                !blob?.ssoToken.isNullOrEmpty() && blob?.writer != userAgent.d_()
        })
    }

    companion object {
        private const val TAG = "nf_userAgent_sso"
    }
}
