package com.netflix.msl.client.a

import com.netflix.msl.client.JSONException
import java.util.UUID
import java.util.concurrent.TimeUnit

class ParseError {

    private val timeoutMillis = TimeUnit.MINUTES.toMillis(5)

    private var sessionId: String? = null
    private var pausedAt = 0L

    // The session id is dropped once the session has been paused for at least the timeout.
    fun currentId(): String? {
        // A pausedAt of zero means not paused, so elapsed is zero and the id is kept or created.
        val elapsed = if (pausedAt > 0L) {
            com.netflix.mediaclient.service.user.NetworkError.now() - pausedAt
        } else {
            0L
        }
        // pausedAt is not cleared here, so later calls keep returning null until resume resets
        // it.
        if (elapsed >= timeoutMillis) {
            sessionId = null
        } else {
            if (sessionId == null) {
                sessionId = UUID.randomUUID().toString()
            }
        }
        return sessionId
    }

    fun resume() {
        pausedAt = 0L
    }

    fun pause() {
        pausedAt = com.netflix.mediaclient.service.user.NetworkError.now()
    }

    fun clear() {
        sessionId = null
        pausedAt = 0L
    }

    companion object {
        @JvmStatic
        fun AuthFailureError(e: JSONException): NetworkError {
            e.sendPriority()
            e.sendPriority()
            return com.netflix.msl.client.a.AuthFailureError(e)
        }
    }
}
