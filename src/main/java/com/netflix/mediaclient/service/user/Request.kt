package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.util.eventAdded

/**
 * The id of the current profile, the one the requests are made for; kept under
 * useragent_current_profile_id so that the next start restores it. Setting it tells the
 * message-security agent that it holds credentials for that user id, so the requests made for
 * the profile are sent.
 */
class Request(
    private val context: Context,
    private val repository: com.netflix.mediaclient.service.JSONException
) : MSLUserCredentialRegistry {

    fun JSONException(userId: String?) {
        if (userId == null) {
            JSONException()
            return
        }
        eventAdded.NetworkError(context, KEY, userId)
        repository.NoConnectionError(com.netflix.mediaclient.service.msl.JSONException::class.java)?.addUserId(userId)
    }

    fun JSONException() {
        eventAdded.NetworkError(context, KEY)
    }

    override fun NetworkError(): String? = eventAdded.AuthFailureError(context, KEY, null)

    companion object {
        private const val KEY = "useragent_current_profile_id"
    }
}
