/*
 * Fetches player identities for a set of ids and turns the returned status into a result value.
 * fetch unwraps the ids, reads a session id and reports the request through the identity parser.
 * It then runs the network fetch, maps its status through toNetworkError, reports the mapped
 * response under the same session id and wraps it. An exception from the network step is logged
 * under the tag and returned as a System failure, and no response report is sent.
 */
package com.netflix.games.d

import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The private constructor takes the tag, and the public one fixes it; clLogger is kept only to
 * build the identity parser.
 */
class PlayerFetcherImpl private constructor(
        private val userAgent: UserAgent,
        private val gameSessionAgent: com.netflix.mediaclient.service.ParseError,
        clLogger: com.netflix.games.b.NoConnectionError,
    private val logger: com.netflix.games.f.ParseError, private val tag: String
) : PlayerFetcher, com.netflix.games.f.AuthFailureError {

    constructor(userAgent: UserAgent, gameSessionAgent: com.netflix.mediaclient.service.ParseError,
                clLogger: com.netflix.games.b.NoConnectionError,
                logger: com.netflix.games.f.ParseError) : this(userAgent, gameSessionAgent, clLogger,
            logger, "PlayerServiceImpl")

    private val playerIdentityParser = com.netflix.nfgsdk.internal.playeridentity.ParseError(clLogger)

    /**
     * JSONException and ParseError return the logger and tag, which the catch block in fetch uses
     * to log a failure.
     */
    override fun JSONException(): com.netflix.games.f.ParseError {
        return logger
    }

    override fun ParseError(): String {
        return tag
    }

    override suspend fun fetch(playerIds: Set<Request.ResourceLocationType>): com.netflix.games.AuthFailureError<out NetworkError,
            out PlayerFetcher.FetchError> {
        // map keeps every element, so two ids that unwrap to the same value both appear in the
        // list.
        val ids = playerIds.map { it.value }
        // Both reports get this one session id, which pairs the request with its response.
        val sessionId = gameSessionAgent.sendPriority()
        playerIdentityParser.reportPlayerIdentities(ids, sessionId)
        val result = try {
            val clUrlFetcher = com.netflix.nfgsdk.internal.playeridentity.network.AuthFailureError(userAgent, ids)
            clUrlFetcher.fetchPlayerIdentities()
        }
        catch (ex: Exception) {
            JSONException().ParseError(ParseError(), "Failed ${ex.localizedMessage}")
            return com.netflix.games.AuthFailureError.NetworkError(PlayerFetcher.FetchError.System(ex))
        }
        // A success and an error status both take this path: the result is reported, then wrapped
        // as AuthFailureError_2.
        return this.toNetworkError(result).
        also {
            playerIdentityParser.reportPlayerIdentitiesResponse(it, sessionId)
        }.let {
            com.netflix.games.AuthFailureError.AuthFailureError_2(it)
        }
    }

    private fun toNetworkError(result: NetflixPlayerIdentity.GetPlayerIdentitiesResult): NetworkError {
        return when (result.status) {
            RequestStatus.OK -> {
                // An OK result with null identities makes requireNotNull throw
                // IllegalArgumentException, outside the try, so fetch throws rather than returning
                // a System failure.
                val playerIdentityResults = requireNotNull(result.identities).mapValues {
                    val entry = it.value
                    // Each entry keeps its key; OK becomes a PlayerImpl with id and handle, while
                    // NOT_FOUND and UNAVAILABLE keep only the status.
                    return@mapValues when (entry.status) {
                        PlayerIdentityStatus.OK -> {
                            val playerIdentity = requireNotNull(entry.playerIdentity)
                            ServerError.AuthFailureError(
                                    PlayerImpl(
                                            id = playerIdentity.playerId,
                                            handle = playerIdentity.handle,
                                    ))
                        }

                        PlayerIdentityStatus.NOT_FOUND -> ServerError.JSONException(ServerError.NetworkError.NOT_FOUND)
                        PlayerIdentityStatus.UNAVAILABLE -> ServerError.JSONException(ServerError.NetworkError.UNAVAILABLE)
                    }
                }
                NetworkError.JSONException(playerIdentityResults)
            }

            // Each non-OK status maps to the NetworkError.ParseError value of the same name and
            // carries the result's description.
            RequestStatus.ERROR_PLATFORM_NOT_INITIALIZED -> {
                NetworkError.NoConnectionError(
                        NetworkError.ParseError.ERROR_PLATFORM_NOT_INITIALIZED,
                        result.description
                )
            }

            RequestStatus.ERROR_NETWORK -> {
                NetworkError.NoConnectionError(
                        NetworkError.ParseError.ERROR_NETWORK,
                        result.description
                )
            }

            RequestStatus.ERROR_LIMIT_EXCEEDED -> {
                NetworkError.NoConnectionError(
                        NetworkError.ParseError.ERROR_LIMIT_EXCEEDED,
                        result.description
                )
            }

            RequestStatus.ERROR_UNKNOWN -> {
                NetworkError.NoConnectionError(
                        NetworkError.ParseError.ERROR_UNKNOWN,
                        result.description
                )
            }
        }
    }
}
