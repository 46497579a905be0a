/*
 * Fetches up to maxEntries entries of a named leaderboard. It sends a GraphQL query built from the
 * name and the limit, reads three values from the response data, combines them with a helper and
 * copies the helper's two results into a LeaderboardEntriesResult.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntriesResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError

internal class NoConnectionError(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent,
) {
    suspend fun fetch(): LeaderboardEntriesResult {
        val response = userAgent.ParseError().JSONException(
            TimeoutError(leaderboardName, maxEntries)
        )
        // Each argument re-reads the same data path with null-safe calls, so a missing object at
        // any step gives null for that argument instead of throwing.
        val result = JSONException.NetworkError.NoConnectionError(
            response.dataAssertNoErrors.JSONException()?.NoConnectionError(),
            response.dataAssertNoErrors.JSONException()?.NetworkError()?.NoConnectionError()?.JSONException(),
            response.dataAssertNoErrors.JSONException()?.NetworkError()?.NoConnectionError()?.AuthFailureError()
        )
        return LeaderboardEntriesResult(
            result.JSONException(),
            result.ParseError()
        )
    }
}
