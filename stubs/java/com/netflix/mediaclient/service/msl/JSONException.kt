// Stand-in for the agent of the message-security layer (MSL), "msl": the real one keeps the MSL
// keys and the user tokens of the signed-in profiles and wraps every request in MSL. Plain here: no
// keys, no tokens, no crypto; requests go as plain HTTP (MSLVolleyRequest). The agent keeps, across
// restarts, which profiles (user ids) MSL would hold credentials for: a profile is known once the
// sign-in or profile switch that gives it credentials reports it (addUserId), and forgotten when MSL
// state is cleared at sign-out.
package com.netflix.mediaclient.service.msl

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.nfgsdk.internal.PlatformClientContext

class JSONException(clientContext: PlatformClientContext, dependencies: List<String>) :
    com.netflix.mediaclient.service.ParseError(clientContext, dependencies) {

    private val store by lazy { c_().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE) }

    override fun AuthFailureError(): String = NAME

    override fun EventSender() {
        Log.JSONException(TAG, "MSL agent ready, ${userIds().size} known user(s)")
        ParseError(com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
    }

    /** True once the agent has initialized. */
    fun valueOf(): Boolean = isInitialized()

    /** Adds a listener told when the agent is ready (or failed). */
    fun NoConnectionError(listener: AgentReadyListener<*>) {
        addReadyListener(listener)
    }

    /** True when MSL holds credentials for this user id (profile GUID). */
    fun ParseError(userId: String?): Boolean = !userId.isNullOrEmpty() && userIds().contains(userId)

    /** Prepares a request before it is queued; plain HTTP needs no MSL context. */
    fun JSONException(request: MSLVolleyRequest<*>) {
        Log.JSONException(TAG, "prepared ${request.javaClass.simpleName} for ${request.url}")
    }

    /** Records that MSL holds credentials for this user id (profile GUID). */
    @Synchronized
    fun addUserId(userId: String) {
        store.edit().putStringSet(KEY_USER_IDS, userIds() + userId).apply()
    }

    /** Forgets every user id (sign-out). */
    @Synchronized
    fun clearMslState() {
        Log.JSONException(TAG, "clearing MSL state")
        store.edit().clear().apply()
    }

    private fun userIds(): Set<String> = store.getStringSet(KEY_USER_IDS, null) ?: emptySet()

    companion object {
        const val NAME = "msl"
        private const val TAG = "nf_msl_agent"
        private const val STORE_NAME = "nf_msl_store"
        private const val KEY_USER_IDS = "user_ids"
    }
}
