/*
 * Fetches one page of leaderboard entries over GraphQL and turns it into a
 * Leaderboards.LeaderboardEntriesResult. Request builds a Logger query from the name and entry
 * limit. The nested ResourceLocationType adds a cursor and a direction, and the direction picks
 * one of two queries. Each path sends its query through userAgent.ParseError().JSONException and
 * reads dataAssertNoErrors. It then passes two values from that data to
 * JSONException.NetworkError.JSONException and reads the page and status back from the built
 * value.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.Logger
import com.netflix.nfgsdk.internal.graphql.data.send

class Request(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent
) {
    /**
     * Both builder arguments are read with safe calls, so a missing field reaches the builder as
     * null. Anything thrown while sending or by dataAssertNoErrors is not caught here and reaches
     * the caller.
     */
    suspend fun fetch(): Leaderboards.LeaderboardEntriesResult {

        val query = Logger(leaderboardName, maxEntries)

        val apolloResponse = userAgent.ParseError().JSONException(query)
        return JSONException.NetworkError.JSONException(
            apolloResponse.dataAssertNoErrors.ParseError()?.ParseError(),
            apolloResponse.dataAssertNoErrors.ParseError()?.NoConnectionError()?.JSONException()?.NoConnectionError()
        ).run {
            // The cast throws ClassCastException unless the built value is a LeaderboardPage or null
            // (an error status comes without a page).
            Leaderboards.LeaderboardEntriesResult(
                this.JSONException() as LeaderboardPage?,
                this.ParseError()
            )
        }
    }

    /**
     * Holds a cursor and a FetchDirection so a caller can page from a known position. All fields
     * are fixed at construction, so each instance describes one page request.
     */
    class ResourceLocationType(
        private val leaderboardName: String,
        private val cursor: String,
        private val maxEntries: Int,
        private val direction: FetchDirection,
        private val userAgent: UserAgent
    ) {
        // Pages after the cursor use a different query than all other directions
        suspend fun fetch(): Leaderboards.LeaderboardEntriesResult =

            (if (direction == FetchDirection.AFTER) {
                fetchWithSend()
            } else {
                fetchWithType()
            }).run {
                Leaderboards.LeaderboardEntriesResult(
                    this.JSONException() as LeaderboardPage?,
                    this.ParseError()
                )
            }

        /**
         * Used only for FetchDirection.AFTER. The send query takes the cursor, and the builder
         * inputs come from the NetworkError() branch of the response data.
         */
        private suspend fun fetchWithSend(): com.netflix.nfgsdk.internal.leaderboard.d.NoConnectionError {
            val query = send(leaderboardName, maxEntries, cursor)
            val apolloResponse = userAgent.ParseError().JSONException(query)
            return JSONException.NetworkError.JSONException(
                apolloResponse.dataAssertNoErrors.NetworkError()?.JSONException(),
                apolloResponse.dataAssertNoErrors.NetworkError()?.NoConnectionError()?.ParseError()?.AuthFailureError()
            )
        }

        /**
         * Serves every direction other than AFTER. It builds its query from the same three values
         * but reads its inputs from the NoConnectionError() branch, so the two paths read
         * different parts of their data.
         */
        private suspend fun fetchWithType(): com.netflix.nfgsdk.internal.leaderboard.d.NoConnectionError {
            val query = com.netflix.nfgsdk.internal.graphql.data.Request.ResourceLocationType(
                leaderboardName,
                maxEntries,
                cursor
            )
            val apolloResponse = userAgent.ParseError().JSONException(query)
            return JSONException.NetworkError.JSONException(
                apolloResponse.dataAssertNoErrors.NoConnectionError()?.NetworkError(),
                apolloResponse.dataAssertNoErrors.NoConnectionError()?.NoConnectionError()?.AuthFailureError()?.NetworkError()
            )
        }
    }
}
