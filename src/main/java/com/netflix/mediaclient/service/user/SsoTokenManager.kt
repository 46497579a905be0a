package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * The single sign-on token this app shares with the other game apps of the account, kept in the
 * shared store (NgpStoreApi): created after a sign-in, renewed after a restored sign-in, cleared
 * at sign-out.
 */
class SsoTokenManager(
    private val context: Context,
    private val repository: com.netflix.mediaclient.service.JSONException
) {

    private fun graphQL(): com.netflix.nfgsdk.internal.graphql.e.NoConnectionError =
        repository.NoConnectionError(com.netflix.mediaclient.service.d.NetworkError::class.java)!!.ParseError()

    /**
     * Creates an SSO token for the signed-in account and writes it to the shared store.
     */
    fun NoConnectionError() {
        com.netflix.mediaclient.service.user.a.ParseError(graphQL(), object : com.netflix.mediaclient.service.user.a.ParseError.Callback {
            override fun onSuccess(token: String) {
                write(token)
            }

            override fun onError(status: Status?) {
                Log.NetworkError(TAG, "SSO token not created: $status")
            }
        }).createSsoToken()
    }

    /**
     * Deletes this app's SSO token; reason says why (for the log).
     */
    fun ParseError(reason: String) {
        Log.JSONException(TAG, "$reason: deleting the SSO token")
        write(null)
    }

    /**
     * Renews the SSO token of the shared store after the user was signed in again.
     */
    fun ParseError() {
        repository.NoConnectionError().readSsoStore(object : NgpStoreApi.NetworkError<NgpStoreApi.NgpSsoStoreBlob?> {
            override fun onNgpStoreReadDone(blob: NgpStoreApi.NgpSsoStoreBlob?) {
                if (blob == null) {
                    Log.JSONException(TAG, "no SSO token to renew")
                    return
                }
                val callback = object : com.netflix.mediaclient.service.user.a.Request.Callback {
                    override fun onSuccess(token: String) {
                        write(token)
                    }

                    override fun onError(status: Status?) {
                        Log.NetworkError(TAG, "SSO token not renewed: $status")
                    }
                }
                com.netflix.mediaclient.service.user.a.Request(graphQL(), blob.ssoToken!!, callback).renewToken()
            }

            override fun isResponseValid(blob: NgpStoreApi.NgpSsoStoreBlob?): Boolean = !blob?.ssoToken.isNullOrEmpty()
        })
    }

    private fun write(token: String?) {
        val blob = NgpStoreApi.NgpSsoStoreBlob()
        blob.ssoToken = token
        blob.creationTimeInMs = System.currentTimeMillis()
        blob.writer = context.packageName
        repository.NoConnectionError().writeSsoStore(blob)
    }

    companion object {
        private const val TAG = "nf_userAgent_ssoToken"
    }
}
