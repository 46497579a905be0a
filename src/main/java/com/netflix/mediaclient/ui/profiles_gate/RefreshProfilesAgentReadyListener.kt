/*
 * Asks a ready GameUserManager to refresh profiles, passing the caller's status-only callback
 * through RefreshProfilesStatusCallback; if the agent cannot be reached, the callback gets
 * JSONException.dumpSession instead.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager

class RefreshProfilesAgentReadyListener(
    private val callback: (Status) -> Unit
) : AgentReadyListener<GameUserManager> {
    override fun onReady(agent: GameUserManager) {
        // The result reaches the callback only through onRefreshProfilesComplete.
        agent.refreshProfiles(RefreshProfilesStatusCallback(callback))
    }

    override fun onFailed() {
        Log.NoConnectionError("ProfilesGateRepository", "refreshProfiles NetflixPlatformProvider registerAgentReadyListener failed")

        callback(JSONException.dumpSession)
    }
}
