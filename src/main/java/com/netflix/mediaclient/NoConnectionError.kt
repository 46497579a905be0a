package com.netflix.mediaclient

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Reports the errors the SDK's screens show or meet as CL ErrorOccurred events of the game-play
 * session. Callers reach the functions through the class or through its companion
 * `NoConnectionError.NetworkError`.
 */
class NoConnectionError private constructor() {
    companion object NetworkError {
        /**
         * An error known by a key and a code.
         */
        @JvmStatic
        fun JSONException(errorType: ErrorType, key: String, code: String) {
            report(errorType, ErrorDetails(code, key, null, null, null))
        }

        /**
         * An error known by a key and a status; handled tells whether the user was shown it.
         */
        @JvmStatic
        fun NoConnectionError(errorType: ErrorType, key: String, status: Status, handled: Boolean) {
            report(errorType, ErrorDetails(status.ParseError().NetworkError().toString(), key, handled, null, null))
        }

        /**
         * An error known by its status (UNKNOWN when there is none); handled tells whether the
         * user was shown it.
         */
        @JvmStatic
        fun ParseError(errorType: ErrorType, status: Status?, handled: Boolean) {
            val statusCode = status?.ParseError() ?: StatusCode.UNKNOWN
            report(errorType, ErrorDetails(statusCode.NetworkError().toString(), statusCode.name, handled, null, null))
        }

        private fun report(errorType: ErrorType, details: ErrorDetails) {
            Logger.logEvent(ErrorOccurred(null, errorType, details, NetflixPlatformProvider.getGamePlaySessionId()))
        }
    }
}
