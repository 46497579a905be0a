/*
 * Fetches identities for a list of player ids with one GraphQL query and returns them as a
 * `GetPlayerIdentitiesResult` keyed by player id. The query is built once, when the object is
 * created. `fetchPlayerIdentities` sends it and sorts each returned entry by comparing its type
 * string with three known names, giving it OK, UNAVAILABLE or NOT_FOUND. Failures come back as
 * ERROR_NETWORK, ERROR_LIMIT_EXCEEDED or ERROR_UNKNOWN results, not as thrown Apollo exceptions.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.DeepLinkSharedContext
import com.netflix.nfgsdk.internal.graphql.data.b.LoggingSource
import com.netflix.nfgsdk.internal.graphql.data.b.Tracked
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityImpl

class AuthFailureError(
    private val userAgent: UserAgent,
    ids: List<String>
) {
    /**
     * Duplicate ids are removed before the query is built, so `["a","b","a"]` asks for
     * `["a","b"]`. Repeated fetches on one instance reuse this query.
     */
    private val query = logPriorityEvent(ids.distinct())

    suspend fun fetchPlayerIdentities(): NetflixPlayerIdentity.GetPlayerIdentitiesResult {
        // This runs before the main try, and a failure to send is reported as a network error.
        // The catch below needs `result` to read the server errors.
        val result = try {
            userAgent.ParseError().JSONException(query)
        } catch (e: ApolloException) {
            // Only `ApolloException` is turned into a result here, and its localized message
            // becomes the result message; other exceptions propagate to the caller.
            return NetflixPlayerIdentity.GetPlayerIdentitiesResult(
                null,
                RequestStatus.ERROR_NETWORK,
                e.localizedMessage
            )
        }
        return try {
            // Apollo's `dataAssertNoErrors` throws when the response has errors or no data, which
            // sends control to the catch below. A null player list instead gives ERROR_UNKNOWN
            // with "Empty response from server".
            result.dataAssertNoErrors.NetworkError()?.let { listOfPlayers ->
                val result = mutableMapOf<String, NetflixPlayerIdentity.PlayerIdentityResult>()
                listOfPlayers.forEach { player ->
                    if (player.AuthFailureError() == LoggingSource.NoConnectionError.NetworkError().name) {
                        val playerData = player.JSONException()!!
                        val platformError = playerData.NoConnectionError()
                        // An identity is built only when the whole nullable chain yields a value.
                        // Otherwise the entry is stored with status UNAVAILABLE and a null
                        // identity.
                        val playerIdentity = platformError?.NoConnectionError()?.JSONException()?.let {
                            PlayerIdentityImpl(playerData.JSONException(), it)
                        }
                        result[playerData.JSONException()] = NetflixPlayerIdentity.PlayerIdentityResult(
                            if (playerIdentity != null) {
                                PlayerIdentityStatus.OK
                            } else {
                                PlayerIdentityStatus.UNAVAILABLE
                            },
                            playerIdentity
                        )
                    } else if (player.AuthFailureError() == DeepLinkSharedContext.NetworkError.AuthFailureError().name) {
                        // Not-found entries read their id through a different accessor from found
                        // ones and never carry an identity.
                        val playerData = player.ParseError()!!
                        result[playerData.AuthFailureError()] = NetflixPlayerIdentity.PlayerIdentityResult(
                            PlayerIdentityStatus.NOT_FOUND,
                            null
                        )
                    } else if (player.AuthFailureError() == Tracked.JSONException.JSONException().name) {
                        val playerData = player.NoConnectionError()!!
                        result[playerData.ParseError()] = NetflixPlayerIdentity.PlayerIdentityResult(
                            PlayerIdentityStatus.UNAVAILABLE,
                            null
                        )
                    } else {
                        // Entries of an unknown type are logged and left out of the map, so the
                        // map can hold fewer entries than ids were requested.
                        Log.NoConnectionError("nf_PublicUsersRequest", "Unknown type ${player.AuthFailureError()} returned")
                    }
                }
                // The status is OK even if every entry was skipped and the map is empty.
                NetflixPlayerIdentity.GetPlayerIdentitiesResult(result, RequestStatus.OK, null)
            } ?: NetflixPlayerIdentity.GetPlayerIdentitiesResult(
                null,
                RequestStatus.ERROR_UNKNOWN,
                "Empty response from server"
            )
        } catch (e: ApolloException) {
            // These defaults remain when the response carries no errors, giving ERROR_NETWORK with
            // the exception's message.
            var status = RequestStatus.ERROR_NETWORK
            var message: String? = e.localizedMessage
            // Check if the request has exceeded the size limit.
            val error = result.errors
            if (!error.isNullOrEmpty()) {
                val firstError = error[0]
                // Only the first error is inspected. Its `reason` extension decides the
                // limit-exceeded status, but its message replaces the exception message whatever
                // the reason is.
                if (firstError.extensions?.get(REASON_EXTENSION) == INPUT_EXCEEDED_SIZE_LIMIT) {
                    status = RequestStatus.ERROR_LIMIT_EXCEEDED
                }
                message = firstError.message
            }
            NetflixPlayerIdentity.GetPlayerIdentitiesResult(
                null,
                status,
                message
            )
        }
    }

    companion object {
        private const val REASON_EXTENSION = "reason"
        private const val INPUT_EXCEEDED_SIZE_LIMIT = "INPUT_EXCEEDED_SIZE_LIMIT"
    }
}
