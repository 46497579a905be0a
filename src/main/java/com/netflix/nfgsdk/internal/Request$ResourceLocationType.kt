package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.deviceauth.a.TimeoutError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError
import com.netflix.nfgsdk.internal.g.GameAccessListener

/**
 * Online variant, once the shared sign-out check has answered: a signed-in user's right to play is
 * checked with the server (game access); a user who is not signed in (or was signed out by that
 * check) is sent to sign-in, one who must pick a profile to the profiles gate.
 * When the server can't be reached the check falls back to the offline one; any other failure goes
 * to the error screen.
 */
internal class `Request$ResourceLocationType`(
    private val context: Context,
    gameAppContext: GameAppContext,
    netflixPlatform: NetflixPlatform,
    userAgent: UserAgent,
    gameSession: com.netflix.nfgsdk.internal.g.ParseError
) : NetworkError(context, gameAppContext, netflixPlatform, userAgent, gameSession) {

    override fun ParseError(callback: NetworkError.NetworkError_2) {
        Log.ParseError(TAG, "checkUserAuth online ${NoConnectionError().userState}")
        NoConnectionError().performSharedLogoutCheck { shouldLogout ->
            if (shouldLogout) NoConnectionError().requestSharedLogout()
            route(if (shouldLogout) UserAgent.UserState.NotSignedIn else NoConnectionError().userState, callback)
        }
    }

    /** Routes the check by the user's state once the shared sign-out check has answered. */
    private fun route(userState: UserAgent.UserState, callback: NetworkError.NetworkError_2) {
        when (userState) {
            UserAgent.UserState.SignedIn -> checkGameAccess(callback)
            UserAgent.UserState.SignedInForceSelectProfile -> {
                Log.JSONException(TAG, "checkUserAuth online. Profile not selected.")
                ParseError().valueOf().showProfileGate(com.netflix.mediaclient.ui.api.ProfileGateReason.currentProfilePinLocked)
            }
            else -> {
                Log.JSONException(TAG, "checkUserAuth online. Not signed in.")
                NoConnectionError().startSsoFlow()
            }
        }
    }

    private fun checkGameAccess(callback: NetworkError.NetworkError_2) {
        val session = NetworkError()
        session.setGameAccessListener(object : GameAccessListener {
            override fun onSuccess(gameAccessResponse: AuthFailureError?) {
                val status = gameAccessResponse?.status
                when {
                    status?.ParseError() == StatusCode.NGP_ACCESS_FORCE_LOGOUT -> {
                        Log.NetworkError(TAG, "checkUserAuth online. Forced sign-out.")
                        NoConnectionError().requestNgpAccessLogout(UserAgent.LogoutReason.MSL, null)
                    }
                    gameAccessResponse?.parseError != null ->
                        ParseError().valueOf().onGameLimitExceeded(denied(gameAccessResponse.parseError.localizedMessage))
                    gameAccessResponse?.noConnectionError != null ->
                        ParseError().valueOf().onNpgCheckAccessUnknownAction(denied(gameAccessResponse.noConnectionError.localizedMessage))
                    session.isAccessGranted -> callback.onCheckUserAuth(StatusCode.OK, "OnlineAccessGranted")
                    else -> ParseError().valueOf().onNpgCheckAccessUnknownAction(denied(null))
                }
            }

            override fun onError(statusCode: Status) {
                if (!TimeoutError.NetworkError(statusCode.ParseError())) {
                    Log.NetworkError(TAG, "checkUserAuth online failed $statusCode")
                    ParseError().valueOf().launchErrorActivityForStatus(statusCode)
                    return
                }
                Log.NetworkError(TAG, "checkUserAuth online failed $statusCode, checking offline")
                ServerError(context, ParseError(), AuthFailureError(), NoConnectionError(), session).ParseError(callback)
            }
        })
        session.checkGameAccess()
    }

    private companion object {
        private const val TAG = "nf_nfgSdkAuth"

        /** A limit or a denial, with the server's message shown on the error screen. */
        private fun denied(message: String?): Status =
            com.netflix.mediaclient.android.app.NetflixStatus(StatusCode.NGP_ACCESS_UNKNOWN_RESPONSE).apply {
                AuthFailureError(!message.isNullOrBlank())
                NetworkError(message)
            }
    }
}
