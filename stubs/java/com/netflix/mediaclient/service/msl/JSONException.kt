// Stand-in for the agent of the message-security layer (MSL), "msl": the real one keeps the MSL
// keys and the user tokens of the signed-in profiles and wraps every request in MSL. Plain here: no
// keys, no tokens, no crypto; requests go as plain HTTP (MSLVolleyRequest). The agent holds
// credentials for the account while the user agent's MSLUserCredentialRegistry names the user the
// requests are made for (set at sign-in, kept across restarts, cleared at sign-out), and for every
// profile of it, which a profile switch reaches through that user.
package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext

class JSONException(clientContext: PlatformClientContext, dependencies: List<String>) :
    com.netflix.mediaclient.service.ParseError(clientContext, dependencies) {

    override fun AuthFailureError(): String = NAME

    override fun EventSender() {
        Log.JSONException(TAG, "MSL agent ready")
        ParseError(com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
    }

    /** True once the agent has initialized. */
    fun valueOf(): Boolean = isInitialized()

    /** Adds a listener told when the agent is ready (or failed). */
    fun NoConnectionError(listener: AgentReadyListener<*>) {
        addReadyListener(listener)
    }

    /** True when MSL holds credentials for this user id (profile GUID): while a user is signed in. */
    fun ParseError(userId: String?): Boolean = !userId.isNullOrEmpty() && !currentUserId().isNullOrEmpty()

    /** Prepares a request before it is queued; plain HTTP needs no MSL context. */
    fun JSONException(request: MSLVolleyRequest<*>) {
        Log.JSONException(TAG, "prepared ${request.javaClass.simpleName} for ${request.url}")
    }

    /** Sign-out: the registry names no user any more, so nothing is left to forget. */
    fun clearMslState() {
        Log.JSONException(TAG, "clearing MSL state")
    }

    /** The user the requests are made for, as the user agent's credential registry names it. */
    private fun currentUserId(): String? =
        a_().NoConnectionError(UserAgent::class.java)?.getMSLUserCredentialRegistry()?.NetworkError()

    companion object {
        const val NAME = "msl"
        private const val TAG = "nf_msl_agent"
    }
}
