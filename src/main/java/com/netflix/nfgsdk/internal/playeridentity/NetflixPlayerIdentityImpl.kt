/*
 * Adapts a players client to the public player identity API. The current player is read
 * synchronously, while identity lookups go through the client's callback and the converted result
 * is delivered on the main thread. The class is its own coroutine scope, using Dispatchers.IO
 * unless the private constructor supplies another context. The extension function maps the
 * client's result, with its per-player statuses and request status, into the public result type.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.games.d.AuthFailureError
import com.netflix.games.d.ServerError

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

 internal class NetflixPlayerIdentityImpl private constructor(
        private val playersClient: AuthFailureError,
        override val coroutineContext: CoroutineContext)
    : NetflixPlayerIdentity, CoroutineScope {

    /**
     * Public constructor; the scope defaults to IO, though the delivery coroutine overrides it
     * with Main.
     */
    constructor(playersClient: AuthFailureError) : this(playersClient, Dispatchers.IO)

    override val currentPlayer: PlayerIdentity?
        get () {
            // Returns null when the client has no current player; otherwise its two values become
            // the id and handle.
            val currentPlayer = playersClient.AuthFailureError()
            if (currentPlayer != null) {
                return PlayerIdentityImpl(currentPlayer.JSONException(), currentPlayer.AuthFailureError())
            }
            return null
        }

    override fun getPlayerIdentities(playerIds: List<String>,
                                     callback: NetflixPlayerIdentity.GetPlayerIdentitiesCallback) {
        playersClient.NoConnectionError(playerIds) { result ->
            // Deliver the converted result on the main thread
            launch(Dispatchers.Main) {
                callback.onGetPlayerIdentities(result.toPlayerIdentitiesResult())}
        }
    }
}

private fun com.netflix.games.d.NetworkError.toPlayerIdentitiesResult():
        NetflixPlayerIdentity.GetPlayerIdentitiesResult {

    // Null when the source map is null; otherwise keys are kept and each value gets a matching
    // status and an identity that is null when the source has none.
    val internalPlayerIdentities: Map<String, NetflixPlayerIdentity.PlayerIdentityResult>? =
            this.NoConnectionError()?.mapValues { (_, value) ->
                val status: PlayerIdentityStatus = when (value.NoConnectionError()) {
                    ServerError.NetworkError.OK -> PlayerIdentityStatus.OK
                    ServerError.NetworkError.NOT_FOUND -> PlayerIdentityStatus.NOT_FOUND
                    ServerError.NetworkError.UNAVAILABLE -> PlayerIdentityStatus.UNAVAILABLE
                }
                val playerIdentity: PlayerIdentity? = value.ParseError()?.let { playerIdentity ->
                    PlayerIdentityImpl(playerIdentity.JSONException(), playerIdentity.AuthFailureError())
                }
                NetflixPlayerIdentity.PlayerIdentityResult(status, playerIdentity)
            }

    // Each source value maps to the same-named RequestStatus; with no else branch, the when must
    // cover every value.
    val requestStatus: RequestStatus = when (this.JSONException()) {
        com.netflix.games.d.NetworkError.ParseError.OK -> RequestStatus.OK
        com.netflix.games.d.NetworkError.ParseError.ERROR_NETWORK -> RequestStatus.ERROR_NETWORK
        com.netflix.games.d.NetworkError.ParseError.ERROR_PLATFORM_NOT_INITIALIZED -> RequestStatus.ERROR_PLATFORM_NOT_INITIALIZED
        com.netflix.games.d.NetworkError.ParseError.ERROR_LIMIT_EXCEEDED -> RequestStatus.ERROR_LIMIT_EXCEEDED
        com.netflix.games.d.NetworkError.ParseError.ERROR_UNKNOWN -> RequestStatus.ERROR_UNKNOWN
    }
    // The third argument is passed through unchanged from the source's ParseError().
    return NetflixPlayerIdentity.GetPlayerIdentitiesResult(
            internalPlayerIdentities, requestStatus, this.ParseError())

}
