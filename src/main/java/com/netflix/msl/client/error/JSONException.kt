/*
 * Forwards each DiscreteEvent given to NoConnectionError straight to Logger.logEvent. The
 * companion offers a factory that reads msl.AuthFailureError() and maps that error type to one of
 * three implementations, each built from the same msl and jsonException pair.
 */
package com.netflix.msl.client.error

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DiscreteEvent

class JSONException : com.netflix.games.b.NoConnectionError {

    override fun NoConnectionError(event: DiscreteEvent) {
        Logger.logEvent(event)
    }

    companion object {
        /**
         * Creates the [NoConnectionError] that fits the error type of [msl], or null if none fits.
         */
        @JvmStatic
        fun NetworkError(
            msl: com.netflix.msl.b.NoConnectionError,
            jsonException: com.netflix.msl.client.JSONException
        ): NoConnectionError? {
            msl.AuthFailureError()
            msl.values()
            msl.ParseError()
            msl.ParseError().NoConnectionError()

            // Matching is by reference identity and stops at the first hit, so a type that matches
            // none of the three constants gives null.
            return when {
                msl.AuthFailureError() === `Request$ResourceLocationType`.ParseError ->
                    `Request$ResourceLocationType`(msl, jsonException)
                msl.AuthFailureError() === ParseError.NoConnectionError -> ParseError(msl, jsonException)
                msl.AuthFailureError() === com.netflix.msl.client.error.NetworkError.AuthFailureError ->
                    com.netflix.msl.client.error.NetworkError(msl, jsonException)
                else -> null
            }
        }
    }
}
