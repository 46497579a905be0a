package com.netflix.mediaclient.service

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The game-features agent: holds the achievements feature and starts it for the user.
 */
class valueOf(clientContext: PlatformClientContext, dependencies: List<String>) :
    ParseError(clientContext, dependencies) {

    // Built on first use, so the feature can be asked for before the agent has started.
    private val achievements by lazy { com.netflix.games.achievements.ParseError(c_()) }

    override fun EventSender() {
        val userAgent = a_().NoConnectionError(UserAgent::class.java)
        if (userAgent != null) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    achievements.NetworkError(userAgent)
                } catch (e: Exception) {
                    Log.ParseError(TAG, e, "achievements start failed")
                }
            }
        }
        ParseError(com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
    }

    override fun AuthFailureError(): String = NAME

    /**
     * The achievements feature.
     */
    fun VolleyError(): com.netflix.games.achievements.ParseError = achievements

    companion object {
        const val NAME = "Game Features Agent"
        private const val TAG = "nf_gameFeatures"
    }
}
