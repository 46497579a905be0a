/*
 * Fetches one page of entries of a named leaderboard from a cursor, choosing the request type by
 * fetch direction. fetch dispatches to fetchVolleyInfo for AFTER and to fetchServerInfo otherwise.
 * Each builds its request from the same name, count and cursor, and sends it through the
 * UserAgent's ParseError() client. It then folds two values from the response into a result with
 * JSONException.NetworkError.JSONException, which fetch unpacks into a LeaderboardEntriesResult.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.ServerError
import com.netflix.nfgsdk.internal.graphql.data.VolleyError

/**
 * Fetches paged leaderboard entries of an existing leaderboard.
 */
internal class LeaderboardEntriesFetcher(
    private val leaderboardName: String,
    private val entryCursor: String,
    private val maxEntries: Int,
    private val fetchDirection: FetchDirection,
    private val serviceAgent: UserAgent,
) {

    /**
     * Fetches the requested leaderboard entries, using the query that matches the fetch direction.
     */
    suspend fun fetch(): Leaderboards.LeaderboardEntriesResult {
        // Only AFTER uses the VolleyError request; every other direction value falls to the
        // ServerError request.
        val result = when (fetchDirection) {
            FetchDirection.AFTER -> fetchVolleyInfo()
            else -> fetchServerInfo()
        }

        // The nullable cast passes a null page through as null, while a non-null value that is not
        // a LeaderboardPage would throw ClassCastException.
        return Leaderboards.LeaderboardEntriesResult(
            result.JSONException() as LeaderboardPage?,
            result.ParseError()
        )
    }

    /**
     * Fetches the entries for [FetchDirection.AFTER].
     */
    private suspend fun fetchVolleyInfo(): com.netflix.nfgsdk.internal.leaderboard.d.NoConnectionError {
        val requestLeaderboard = VolleyError(
            leaderboardName,
            maxEntries.toInt(),
            entryCursor
        )

        val apolloResponse = serviceAgent.ParseError().JSONException(requestLeaderboard)
        // Both arguments read the same response node, and the safe-call chain in the second yields
        // null as soon as any link is null instead of throwing.
        val result = JSONException.NetworkError.JSONException(
            apolloResponse.dataAssertNoErrors.NoConnectionError()?.NetworkError(),
            apolloResponse.dataAssertNoErrors.NoConnectionError()?.run {
                AuthFailureError()?.run {
                    AuthFailureError()?.run {
                        ParseError()
                    }
                }
            }
            )

        return result
    }

    /**
     * Fetches the entries for every direction other than [FetchDirection.AFTER].
     */
    private suspend fun fetchServerInfo(): com.netflix.nfgsdk.internal.leaderboard.d.NoConnectionError {
        val requestLeaderboard = ServerError(
            leaderboardName,
            maxEntries.toInt(),
            entryCursor
        )

        val apolloResponse = serviceAgent.ParseError().JSONException(requestLeaderboard)
        // Same shape as fetchVolleyInfo, except the first argument comes from NoConnectionError()
        // and the chain's middle call is JSONException() rather than a second AuthFailureError().
        val result = JSONException.NetworkError.JSONException(
            apolloResponse.dataAssertNoErrors.NoConnectionError()?.NoConnectionError(),
            apolloResponse.dataAssertNoErrors.NoConnectionError()?.run {
                AuthFailureError()?.run {
                    JSONException()?.run {
                        ParseError()
                    }
                }
            }
            )

        return result
    }
}
