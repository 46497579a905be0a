/*
 * Turns player-identity calls and their results into event objects and passes each one to
 * `logger.NoConnectionError`. Each method builds exactly one event, converting nullable wrappers
 * and the `com.netflix.games.d` status enums into the event model's types. The class keeps no
 * state besides the logger, so the methods can be called in any order.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.cl.model.event.discrete.game.GetCurrentPlayerIdentity
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesRequest
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesResponse
import com.netflix.cl.model.game.PlayerIdentity
import com.netflix.cl.model.game.PlayerIdentityResult
import com.netflix.cl.model.game.PlayerIdentityServiceStatus
import com.netflix.cl.model.game.PlayerStatus
import com.netflix.games.b.NoConnectionError
import com.netflix.games.d.ServerError

class ParseError(private val logger: NoConnectionError) {
    fun reportCurrentPlayerIdentity(
        allowedByUser: com.netflix.games.d.ParseError?,
        sessionId: String?,
        requestStatus: String?
    ) {
        // When `allowedByUser` is null, the event carries a null identity rather than skipping the
        // report; otherwise the identity is built from `it.JSONException()`.
        logger.NoConnectionError(
            GetCurrentPlayerIdentity(
                allowedByUser?.let { PlayerIdentity(it.JSONException()) },
                sessionId,
                requestStatus
            )
        )
    }

    fun reportPlayerIdentities(
        playerIds: List<String>,
        sessionId: String?
    ) {
        // The request event takes an array, so the id list is copied into one with its order and
        // duplicates kept.
        logger.NoConnectionError(GetPlayerIdentitiesRequest(playerIds.toTypedArray(), sessionId))
    }

    fun reportPlayerIdentitiesResponse(
        getPlayersResult: com.netflix.games.d.NetworkError,
        sessionId: String?
    ) {
        // Only the map's values are reported and the ids used as keys are dropped. A null map
        // becomes an empty array through the elvis at the end, so the event always gets a non-null
        // array.
        val results = getPlayersResult.NoConnectionError()?.values?.map { error ->
            PlayerIdentityResult(
                error.ParseError()?.let { PlayerIdentity(it.JSONException()) },
                when (error.NoConnectionError()) {
                    ServerError.NetworkError.OK -> PlayerStatus.ok
                    ServerError.NetworkError.NOT_FOUND -> PlayerStatus.notFound
                    ServerError.NetworkError.UNAVAILABLE -> PlayerStatus.unavailable
                }
            )
        }?.toTypedArray() ?: emptyArray()
        logger.NoConnectionError(
            GetPlayerIdentitiesResponse(
                when (getPlayersResult.JSONException()) {
                    com.netflix.games.d.NetworkError.ParseError.OK -> PlayerIdentityServiceStatus.ok
                    com.netflix.games.d.NetworkError.ParseError.ERROR_UNKNOWN -> PlayerIdentityServiceStatus.errorUnknown
                    com.netflix.games.d.NetworkError.ParseError.ERROR_LIMIT_EXCEEDED -> PlayerIdentityServiceStatus.errorLimitExceeded
                    com.netflix.games.d.NetworkError.ParseError.ERROR_NETWORK -> PlayerIdentityServiceStatus.errorNetwork
                    com.netflix.games.d.NetworkError.ParseError.ERROR_PLATFORM_NOT_INITIALIZED -> PlayerIdentityServiceStatus.errorPlatformNotInitialized
                }, results, sessionId
            )
        )
    }
}
