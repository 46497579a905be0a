/*
 * Runs a logout once a GameUserManager agent is ready, wrapping the caller's callback in
 * LogoutStatusCallback so the outcome arrives as a status and optional message.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager

class LogoutAgentReadyListener(
    private val callback: (Status, String?) -> Unit
) : AgentReadyListener<GameUserManager> {
    override fun onReady(agent: GameUserManager) {
        agent.logout(
            LogoutStatusCallback(callback)
        )
    }

    override fun onFailed() {
        Log.NoConnectionError("ProfilesGateRepository", "logout NetflixPlatformProvider registerAgentReadyListener failed")

        // If the agent cannot be reached, the callback fires from here with
        // JSONException.dumpSession and no message.
        callback(JSONException.dumpSession, null)
    }
}
