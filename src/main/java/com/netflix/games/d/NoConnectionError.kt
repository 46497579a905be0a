/*
 * Immutable player record without a gamer profile id. It exposes the id and the optional handle.
 */
package com.netflix.games.d

data class NoConnectionError(
    private val id: String,
    private val handle: String?,
    private val preferences: com.netflix.games.achievements.uiInfra.api.models.NoConnectionError,
    private val gamerAccessToken: String,
) : ParseError {
    override fun JSONException(): String = id

    override fun AuthFailureError(): String? = handle

    /**
     * Labels the record CurrentPlayerImpl and prints every field, including the access token.
     */
    override fun toString(): String =
        "CurrentPlayerImpl(id=$id, handle=$handle, preferences=$preferences, gamerAccessToken=$gamerAccessToken)"
}
