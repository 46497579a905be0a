/*
 * Fetches up to maxEntries leaderboard entries in the same way as the entries fetcher above. The
 * difference is that it queries with sendPriority and reads the response data through the
 * AuthFailureError accessor path.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntriesResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.sendPriority

internal class ParseError(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent,
) {
    suspend fun fetch(): LeaderboardEntriesResult {
        val response = userAgent.ParseError().JSONException(
            sendPriority(leaderboardName, maxEntries)
        )
        // A null at any step of these chains passes null to the helper for that argument rather
        // than throwing.
        val result = JSONException.NetworkError.NoConnectionError(
            response.dataAssertNoErrors.AuthFailureError()?.AuthFailureError(),
            response.dataAssertNoErrors.AuthFailureError()?.NetworkError()?.ParseError()?.AuthFailureError(),
            response.dataAssertNoErrors.AuthFailureError()?.NetworkError()?.ParseError()?.NoConnectionError()
        )
        return LeaderboardEntriesResult(
            result.JSONException(),
            result.ParseError()
        )
    }
}
