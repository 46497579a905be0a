/*
 * Holds a player's id and optional handle and returns them through the two overrides.
 */
package com.netflix.games.d

data class PlayerImpl(private val id: String,
                                      private val handle: String?) : ParseError {
    override fun JSONException(): String {
        return id
    }

    override fun AuthFailureError(): String? {
        return handle
    }
}
