package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status

/**
 * Profile switch without a network: a profile without a PIN lock that MSL holds credentials for and
 * whose gamer ids and access token are stored from an earlier switch becomes current here, and logging
 * starts anew for it; any other (a PIN-locked one too) needs the server, so it fails with
 * NO_CONNECTIVITY and the current profile stays.
 */
open class ProfileSelector(
    protected val handler: Handler,
    protected val userAgent: UserAgentImpl,
    protected val mslAgent: com.netflix.mediaclient.service.msl.JSONException,
    protected val loggingAgent: com.netflix.mediaclient.service.logging.ParseError
) {

    /**
     * Makes profileId current (pin for a locked profile); the callback, which may be null, is
     * told on the handler's thread.
     */
    open fun NetworkError(profileId: String?, pin: String?, callback: UserAgentCallback?) {
        val profile = userAgent.userManager.findProfile(profileId)
        if (profileId != null && profile != null && !profile.isProfilePinLocked() && mslAgent.ParseError(profileId) &&
            profile.gamerProfileId != null && profile.loggingId != null && profile.gamerAccessToken != null
        ) {
            Log.JSONException(TAG, "No network, switching to profile $profileId locally")
            loggingAgent.ServerError()
            userAgent.userManager.onProfileDataFetched(profileId, profile)
            done(com.netflix.mediaclient.android.app.JSONException.AuthFailureError, null, callback)
            return
        }
        Log.NetworkError(TAG, "No network, can't switch to profile $profileId")
        done(NetflixStatus(StatusCode.NO_CONNECTIVITY), null, callback)
    }

    protected fun done(status: Status, message: String?, callback: UserAgentCallback?) {
        val success = status.NoConnectionError()
        val profile = if (success) userAgent.getCurrentProfile() else null
        ExtLogger.ParseError(handler, userAgent.userStatusListeners, success)
        handler.post {
            callback?.onProfileChangeComplete(status, profile?.getProfileGuid(), profile?.getProfileName(), message)
        }
    }

    companion object {
        private const val TAG = "nf_userAgent_profileSwitch"
    }
}
