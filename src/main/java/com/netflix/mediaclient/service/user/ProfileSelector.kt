package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status

/**
 * Profile switch without a network: the switch needs the server (it hands out the profile's
 * gamer ids and access token), so it fails with NO_CONNECTIVITY and the current profile stays.
 */
open class ProfileSelector(
    protected val handler: Handler,
    protected val userAgent: UserAgentImpl,
    mslAgent: com.netflix.mediaclient.service.msl.JSONException,
    loggingAgent: com.netflix.mediaclient.service.logging.ParseError
) {

    /**
     * Makes profileId current (pin for a locked profile); the callback, which may be null, is
     * told on the handler's thread.
     */
    open fun NetworkError(profileId: String?, pin: String?, callback: UserAgentCallback?) {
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
