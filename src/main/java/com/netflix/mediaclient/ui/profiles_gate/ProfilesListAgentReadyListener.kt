/*
 * Hands the caller the profiles a ready GameUserManager holds, copied into a list, or an empty
 * list with JSONException.dumpSession when the agent cannot be reached.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class ProfilesListAgentReadyListener(
    private val callback: (Status, List<UserProfile>) -> Unit
) : AgentReadyListener<GameUserManager> {
    override fun onReady(agent: GameUserManager) {
        val profiles = agent.profiles
        // A null profiles value becomes an empty list, so the callback never receives null.
        val list = profiles?.toList().orEmpty()

        callback(JSONException.AuthFailureError, list)
    }

    override fun onFailed() {
        Log.NoConnectionError("ProfilesGateRepository", "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")

        callback(JSONException.dumpSession, emptyList())
    }
}
