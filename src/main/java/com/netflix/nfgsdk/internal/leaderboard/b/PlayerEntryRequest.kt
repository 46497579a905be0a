/*
 * Fetches the current player's entry from the previous occurrence of a leaderboard and maps it to
 * a LeaderboardEntryResult. fetch sends the query through the user agent's GraphQL client, then
 * passes the previous-occurrence field to parseEntry. parseEntry checks two typenames in turn:
 * first the leaderboard's, then the player entry's. Only a matching leaderboard, a matching entry
 * and a present fragment give OK.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntryResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.NetworkError as LeaderboardCurrentPlayerEntryPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.b.NetflixAppPlatform.NetflixAppPlatformImpl
import com.netflix.nfgsdk.internal.graphql.data.b.getErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.b.getLocalLogger
import com.netflix.nfgsdk.internal.graphql.data.b.setImp

/**
 * The current player's entry in the previous occurrence of a leaderboard: the request of the
 * current occurrence (NetworkError) on the previous-occurrence query, with the same statuses.
 */
internal class PlayerEntryRequest(
    private val leaderboardName: String,
    private val userAgent: UserAgent,
) {
    /**
     * Used only in the logs for unknown typenames.
     */
    private val tag = "nf_leaderboard_RequestCurrentPlayerEntryPrevOccurrence"

    /**
     * The request and its dataAssertNoErrors run outside the parse, so their failures reach the
     * caller.
     */
    suspend fun fetch(): LeaderboardEntryResult {
        return parseEntry(
            userAgent.ParseError().JSONException(
                LeaderboardCurrentPlayerEntryPrevOccurrenceQuery(leaderboardName)
            ).dataAssertNoErrors.ngpLeaderboard_previousOccurrence
        )
    }

    private fun parseEntry(
        leaderboard: LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.NgpLeaderboard_previousOccurrence?
    ): LeaderboardEntryResult =
        when (leaderboard?.__typename) {
            setImp.JSONException.AuthFailureError().name -> {
                // onNGPLeaderboard can be null even when the typename matches. playerEntry is then
                // null and falls to the else branch, giving ERROR_UNKNOWN.
                val playerEntry = leaderboard.onNGPLeaderboard?.currentPlayerEntry
                when (playerEntry?.__typename) {
                    NetflixAppPlatformImpl.ParseError.JSONException().name -> {
                        val ranking = playerEntry.leaderboardEntry
                        // The entry typename matched but the leaderboardEntry fragment is missing,
                        // so this is ERROR_UNKNOWN rather than ERROR_ENTRY_NOT_FOUND.
                        if (ranking != null) {
                            // entry() converts statValue to a Long and throws
                            // IllegalArgumentException when it is neither a number nor text. That
                            // exception is not caught here, so it leaves fetch.
                            LeaderboardEntryResult(JSONException.NetworkError.entry(ranking), LeaderboardStatus.OK)
                        } else {
                            LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                        }
                    }
                    // Same not-found typename check that the around-player mapping uses for
                    // ERROR_ENTRY_NOT_FOUND.
                    getLocalLogger.ParseError.NoConnectionError().name ->
                        LeaderboardEntryResult(null, LeaderboardStatus.ERROR_ENTRY_NOT_FOUND)
                    else -> {
                        Log.NoConnectionError(tag, "Unknown typename: ${playerEntry?.__typename}")
                        LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                    }
                }
            }
            getErrorReporter.NoConnectionError.NoConnectionError().name ->
                LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)
            else -> {
                // A null previous-occurrence leaderboard also lands here. It is logged as typename
                // null and gives ERROR_UNKNOWN.
                Log.NoConnectionError(tag, "Unknown typename: ${leaderboard?.__typename}")
                LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
            }
        }
}
