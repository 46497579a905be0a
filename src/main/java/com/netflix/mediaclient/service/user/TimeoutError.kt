/*
 * Checks that the profile belongs to the account, then sends ProfileSwitchRequest and, on the
 * handler's thread, stores the returned gamer profile id, logging id and access token on the
 * profile before reporting through the inherited done. done tells the status listeners and the
 * callback. A missing profile or a failed request leaves the profile unchanged.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.a.ProfileSwitchRequest

/**
 * Profile switch through the server: the switch request (with the PIN of a locked profile) hands
 * out the profile's gamer profile id, logging id and access token; the profile then becomes the
 * current, activated one. The request is made for the profile.
 */
class TimeoutError(
    handler: Handler,
    userAgent: UserAgentImpl,
    mslAgent: com.netflix.mediaclient.service.msl.JSONException,
    loggingAgent: com.netflix.mediaclient.service.logging.ParseError
) : ProfileSelector(handler, userAgent, mslAgent, loggingAgent) {

    override fun NetworkError(profileId: String?, pin: String?, callback: UserAgentCallback?) {
        val profile = userAgent.userManager.findProfile(profileId)
        // A null id, or one findProfile doesn't know, fails at once with reportOnStartSession, and
        // no request is sent.
        if (profileId == null || profile == null) {
            Log.NetworkError(TAG, "Profile $profileId is not a profile of the account")
            done(com.netflix.mediaclient.android.app.JSONException.reportOnStartSession, null, callback)
            return
        }
        ProfileSwitchRequest(
            profileId,
            pin,
            userAgent.ParseError(),
            object : ProfileSwitchRequest.ProfileSwitchCallback {
                override fun onProfileSwitchRequestDone(
                    status: Status?,
                    profileInfo: ProfileSwitchRequest.ProfileInfo?,
                    errorMessage: String?
                ) {
                    handler.post {
                        // The fields are written only when status is success and profileInfo is
                        // present; they are set before onProfileDataFetched, so the profile it
                        // receives already carries them.
                        if (status != null && status.NoConnectionError() && profileInfo != null) {
                            profile.gamerProfileId = profileInfo.gamerProfileId
                            profile.loggingId = profileInfo.loggingId
                            profile.gamerAccessToken = profileInfo.accessToken
                            userAgent.userManager.onProfileDataFetched(profileId, profile)
                            com.netflix.mediaclient.service.user.b.NetworkError(userAgent.a_()).JSONException(profile)
                        }
                        // A null status is reported as reportOnStartSession; errorMessage reaches
                        // the callback unchanged.
                        done(status ?: com.netflix.mediaclient.android.app.JSONException.reportOnStartSession, errorMessage, callback)
                    }
                }
            }
        ).switchProfile()
    }

    companion object {
        private const val TAG = "nf_userAgent_profileSwitch"
    }
}
