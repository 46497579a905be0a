package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.b.getErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.b.getLocalLogger
import com.netflix.nfgsdk.internal.graphql.data.b.setImp
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError
import com.netflix.nfgsdk.internal.leaderboard.d.LeaderboardEntriesResponse
import com.netflix.nfgsdk.internal.leaderboard.d.LeaderboardEntryImpl
import com.netflix.nfgsdk.internal.leaderboard.d.LeaderboardPageImpl

/**
 * Turns the entry pages of leaderboard responses into the SDK's pages, entries and statuses.
 */
internal class JSONException {
    companion object NetworkError {
        private const val TAG = "nf_leaderboard_entries"

        /**
         * A page of a leaderboard (top entries, more entries): the leaderboard's typename and the
         * page. NGPLeaderboard with a page is OK, without one ERROR_UNKNOWN; a leaderboard that
         * does not exist is ERROR_UNKNOWN_LEADERBOARD; any other typename is ERROR_UNKNOWN.
         */
        fun JSONException(typename: String?, entries: TimeoutError?): LeaderboardEntriesResponse =
            when (typename) {
                setImp.JSONException.AuthFailureError().name ->
                    if (entries == null) {
                        LeaderboardEntriesResponse(LeaderboardStatus.ERROR_UNKNOWN)
                    } else {
                        LeaderboardEntriesResponse(LeaderboardStatus.OK, page(entries))
                    }
                getErrorReporter.NoConnectionError.NoConnectionError().name ->
                    LeaderboardEntriesResponse(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)
                else -> {
                    Log.NoConnectionError(TAG, "Unknown typename: $typename")
                    LeaderboardEntriesResponse(LeaderboardStatus.ERROR_UNKNOWN)
                }
            }

        /**
         * The entries around the current player: as above, except that the entries field reports
         * with its own typename when the player has no entry (ERROR_ENTRY_NOT_FOUND).
         */
        fun NoConnectionError(typename: String?, entriesTypename: String?, entries: TimeoutError?): LeaderboardEntriesResponse =
            if (typename == setImp.JSONException.AuthFailureError().name &&
                entriesTypename == getLocalLogger.ParseError.NoConnectionError().name
            ) {
                LeaderboardEntriesResponse(LeaderboardStatus.ERROR_ENTRY_NOT_FOUND)
            } else {
                JSONException(typename, entries)
            }

        /**
         * A score as the server sends it (a JSON number, or its text) as a Long.
         */
        fun JSONException(score: Any?): Long =
            when (score) {
                is Number -> score.toLong()
                is String -> score.toLong()
                else -> throw IllegalArgumentException("score $score is not a number")
            }

        private fun page(entries: TimeoutError): LeaderboardPageImpl {
            val pageInfo = entries.pageInfo.pageInfo
            return LeaderboardPageImpl(
                pageInfo.startCursor,
                pageInfo.endCursor,
                pageInfo.hasNextPage,
                pageInfo.hasPreviousPage,
                entries.edges.map { entry(it.node.leaderboardEntry) },
            )
        }

        /**
         * One entry of a response as the SDK's entry.
         */
        fun entry(entry: VolleyError): LeaderboardEntryImpl {
            val user = entry.player.start
            return LeaderboardEntryImpl(
                entry.position,
                entry.rank,
                JSONException(entry.statValue),
                user.id,
                user.publicIdentity?.handle?.fullHandle,
            )
        }
    }
}
