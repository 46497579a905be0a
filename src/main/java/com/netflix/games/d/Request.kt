/*
 * A player client: it reads the current player from a store and fetches players by id in
 * coroutines on its own scope. Each call first passes a text description of itself to the
 * inherited AuthFailureError(String). Ids are checked into ResourceLocationType values before any
 * fetch, and fetch failures become NetworkError codes before they reach the callback.
 */
package com.netflix.games.d

import com.netflix.games.util.Callback
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmInline
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Request private constructor(
    private val playerStore: sendPriority,
    private val playerService: PlayerFetcher,
    private val logger: com.netflix.games.f.ParseError,
    private val tag: String,
    override val coroutineContext: CoroutineContext,
) : AuthFailureError, com.netflix.games.f.AuthFailureError, CoroutineScope {

    /**
     * Public constructor: the tag is fixed and launched work runs on Dispatchers.IO threads.
     */
    constructor(
        playerStore: sendPriority,
        playerService: PlayerFetcher,
        logger: com.netflix.games.f.ParseError,
    ) : this(playerStore, playerService, logger, "PlayerClientImpl", Dispatchers.IO)

    override fun <A, X : Any> NoConnectionError(
        e: com.netflix.games.AuthFailureError<A, X>,
        function: (X) -> String
    ) : com.netflix.games.AuthFailureError<A, X> = super<com.netflix.games.f.AuthFailureError>.NoConnectionError(e, function)

    override fun JSONException(): com.netflix.games.f.ParseError = logger

    override fun ParseError(): String = tag

    override fun AuthFailureError(): com.netflix.games.d.ParseError? {
        AuthFailureError("getCurrentPlayer()")
        return com.netflix.games.JSONException(NoConnectionError(playerStore.NetworkError()))
    }

    override fun NoConnectionError(
        playerIds: List<String>,
        callback: Callback<NetworkError>
    ) {
        AuthFailureError("getPlayers(playerIds=$playerIds, callback=$callback)")
        // Validated before the request is launched
        val playerIdSet = com.netflix.games.NetworkError(
            com.netflix.games.ParseError(playerIds.map { ResourceLocationType.NetworkError.JSONException(it) })
        ).toSet()
        // The method returns once the coroutine is launched. The callback is invoked later, from
        // inside this coroutine, on the scope's context.
        launch {
            val result = com.netflix.games.NoConnectionError(
                NoConnectionError(playerService.fetch(playerIdSet))
            ) {
                // Offline, Timeout and Network failures all map to ERROR_NETWORK. A System failure
                // maps to ERROR_PLATFORM_NOT_INITIALIZED only when its throwable is an
                // IllegalStateException, and to ERROR_UNKNOWN otherwise. The failure's toString()
                // becomes the message.
                NetworkError.NoConnectionError(
                    when (it) {
                        is PlayerFetcher.FetchError.Offline,
                        is PlayerFetcher.FetchError.Timeout,
                        is PlayerFetcher.FetchError.Network,
                        -> NetworkError.ParseError.ERROR_NETWORK
                        is PlayerFetcher.FetchError.System ->
                            if (it.throwable is IllegalStateException) NetworkError.ParseError.ERROR_PLATFORM_NOT_INITIALIZED
                            else NetworkError.ParseError.ERROR_UNKNOWN
                    },
                    it.toString()
                )
            }
            callback.onResult(result)
        }

    }

    companion object ParseError

    @JvmInline
    value class ResourceLocationType private constructor(val value: String) {
        sealed interface NoConnectionError {
            object NetworkError : NoConnectionError {
                override fun toString(): String ="Blank"
            }
        }

        companion object NetworkError {
            @JvmStatic
            fun JSONException(value: String): com.netflix.games.AuthFailureError<ResourceLocationType, NoConnectionError> {
                // isBlank() rejects both empty and whitespace-only strings: "  " yields the Blank
                // error, while "p1" is wrapped as a ResourceLocationType.
                return when {
                    value.isBlank() -> com.netflix.games.AuthFailureError.NetworkError(NoConnectionError.NetworkError)
                    else -> com.netflix.games.AuthFailureError.AuthFailureError_2(ResourceLocationType(value))
                }

            }
        }
    }
}
