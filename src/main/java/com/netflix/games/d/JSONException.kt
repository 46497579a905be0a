/*
 * Immutable player record that carries the gamer profile id. Data-class equality covers all five
 * fields, and only the id and the handle are readable.
 */
package com.netflix.games.d

data class JSONException(
    private val id: String,
    private val handle: String?,
    private val preferences: com.netflix.games.achievements.uiInfra.api.models.NoConnectionError,
    private val gamerAccessToken: String,
    private val gamerProfileId: String
) : ParseError {
    override fun JSONException(): String = id

    override fun AuthFailureError(): String? = handle

    /**
     * Replaces the generated text with the label LegacyCurrentPlayerImpl. It prints every field,
     * the access token included.
     */
    override fun toString(): String =
        "LegacyCurrentPlayerImpl(id=$id, handle=$handle, preferences=$preferences, gamerAccessToken=$gamerAccessToken, gamerProfileId=$gamerProfileId)"
}
