/*
 * Selects a profile with a PIN once the GameUserManager agent is ready. onReady calls
 * selectProfile with the stored id and PIN, and on completion passes the status and the agent's
 * currentProfile to the callback. If the agent cannot be obtained, onFailed logs and reports the
 * JSONException.dumpSession status with a null profile.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class PinSelectProfileListener(
    private val profileId: String,
    private val pin: String,
    private val callback: (status: Status, userProfile: UserProfile?) -> Unit
) : AgentReadyListener<GameUserManager> {
    override fun onReady(agent: GameUserManager) {
        agent.selectProfile(profileId, pin, object :
            GameUserManager.NoConnectionError() {
            override fun onProfileChangeComplete(
                status: Status,
                userId: String?,
                name: String?,
                localizedMessage: String?
            ) {
                super.onProfileChangeComplete(status, userId, name, localizedMessage)
                // currentProfile is read after the base handler has run, so the callback sees the
                // agent's profile as it stands once the change completes.
                callback(status, agent.currentProfile)
            }
        })
    }

    override fun onFailed() {
        Log.NoConnectionError("ProfilePinRepository", "selectProfile NetflixPlatformProvider registerAgentReadyListener failed")
        callback(JSONException.dumpSession, null)
    }
}
