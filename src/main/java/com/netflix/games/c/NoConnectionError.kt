package com.netflix.games.c

/**
 * The messaging client behind NetflixMessaging: takes the game's push token and its messaging
 * events. Neither call blocks or throws; failures are logged.
 */
interface NoConnectionError {
    /**
     * Stores the push token and registers it with the server.
     */
    fun JSONException(token: String)

    /**
     * Reports a push or local notification event with the JSON the game received.
     */
    fun NoConnectionError(event: AuthFailureError, jsonData: String)

    /**
     * Revokes the stored push token with the server; does nothing when no token is stored.
     */
    fun AuthFailureError()
}
