/*
 * Once a GameUserManager agent is ready, selects the profile given by userId and name and reports
 * status, profile and message through the caller's callback.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class SelectProfileAgentReadyListener(
    private val userId: String?,
    private val name: String?,
    private val callback: (Status, UserProfile?, String?) -> Unit
) : AgentReadyListener<GameUserManager> {
    override fun onReady(agent: GameUserManager) {
        agent.selectProfile(
            userId,
            name,
            SelectProfileStatusCallback(
                callback = callback,
                manager = agent
            )
        )
    }

    override fun onFailed() {
        Log.NoConnectionError("ProfilesGateRepository", "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")

        // On this path both the profile and the message are null.
        callback(JSONException.dumpSession, null, null)
    }
}
