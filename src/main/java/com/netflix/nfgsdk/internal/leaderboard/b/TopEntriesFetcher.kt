/*
 * Requests entries of a named leaderboard by name and count alone, with no cursor or direction.
 * The EventSender request goes through the UserAgent's ParseError() client. Two values from the
 * response's ParseError() node are then folded into a result with
 * JSONException.NetworkError.JSONException, and that result is unpacked into a
 * LeaderboardEntriesResult the same way LeaderboardEntriesFetcher.fetch does.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.EventSender

/**
 * Fetches the top leaderboard entries of a specific leaderboard.
 */
internal class TopEntriesFetcher(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val serviceAgent: UserAgent
) {
    /**
     * Fetches the top leaderboard entries for the leaderboard.
     */
    suspend fun fetch(): Leaderboards.LeaderboardEntriesResult {

        val requestLeaderboard = EventSender(
            leaderboardName,
            maxEntries.toInt()
        )

        val apolloResponse = serviceAgent.ParseError().JSONException(requestLeaderboard)
        val result = JSONException.NetworkError.JSONException(
            apolloResponse.dataAssertNoErrors.ParseError()?.NoConnectionError(),
            apolloResponse.dataAssertNoErrors.ParseError()?.run {
                ParseError()?.run {
                    JSONException()?.run {
                        JSONException()
                    }
                }
            }
            )

        return Leaderboards.LeaderboardEntriesResult(
            result.JSONException() as LeaderboardPage?,
            result.ParseError()
        )
    }
}
