package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.util.eventAdded

/**
 * The id of the current profile, the one the requests are made for; kept under
 * useragent_current_profile_id so that the next start restores it. The message-security agent
 * reads it as the user it holds credentials for.
 */
class Request(
    private val context: Context,
    repository: com.netflix.mediaclient.service.JSONException
) : MSLUserCredentialRegistry {

    fun JSONException(userId: String?) {
        if (userId == null) {
            JSONException()
            return
        }
        eventAdded.NetworkError(context, KEY, userId)
    }

    fun JSONException() {
        eventAdded.NetworkError(context, KEY)
    }

    override fun NetworkError(): String? = eventAdded.AuthFailureError(context, KEY, null)

    companion object {
        private const val KEY = "useragent_current_profile_id"
    }
}
