/*
 * ServerError is an offline variant of NetworkError that forwards all five constructor arguments
 * unchanged. It overrides ParseError to settle the auth check from the userState that
 * NoConnectionError() reports.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent

internal class ServerError(
    context: Context,
    gameAppContext: GameAppContext,
    netflixPlatform: NetflixPlatform,
    userAgent: UserAgent,
    gameSession: com.netflix.nfgsdk.internal.g.ParseError
) : NetworkError(context, gameAppContext, netflixPlatform, userAgent, gameSession) {

    // Checks the user auth state while offline.
    override fun ParseError(callback: NetworkError.NetworkError_2) {
        Log.ParseError("nf_nfgSdkAuth", "checkUserAuth offline ${NoConnectionError().userState}")
        // Both signed-in states go on to the NetworkError().ServerError() check, and every other
        // state is treated as an SDK init failure.
        when (NoConnectionError().userState) {
            UserAgent.UserState.SignedIn,
            UserAgent.UserState.SignedInForceSelectProfile -> {
                // Only this OK path answers through the callback. The expired-token and
                // init-failure paths report through ParseError().valueOf() and never call it.
                if (NetworkError().ServerError()) {
                    Log.JSONException("nf_nfgSdkAuth", "checkUserAuth offline. OfflineAlreadyLoggedIn.")
                    callback.onCheckUserAuth(StatusCode.OK, "OfflineAlreadyLoggedIn")
                } else {
                    Log.NetworkError("nf_nfgSdkAuth", "checkUserAuth offline. OfflineTokenExpired")
                    ParseError().valueOf().onOfflineTokenExpired(com.netflix.mediaclient.android.app.JSONException.isDisabled)
                }
            }
            else -> {
                Log.NetworkError("nf_nfgSdkAuth", "checkUserAuth offline. SdkInitFailed.")
                ParseError().valueOf().onSdkInitFailed(com.netflix.mediaclient.android.app.JSONException.JSONException)
            }
        }
    }

    companion object {
    }
}
