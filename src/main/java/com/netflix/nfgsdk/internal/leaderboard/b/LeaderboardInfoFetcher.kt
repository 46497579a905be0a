/*
 * Looks up a leaderboard by name and turns the response into a LeaderboardInfoResult with a
 * status. fetch sends a Request for the name through the UserAgent's ParseError() client and hands
 * the AuthFailureError() node of the response data to parseInfo. parseInfo picks the outcome by
 * that node's typename. One typename yields the info with OK, another yields
 * ERROR_UNKNOWN_LEADERBOARD, and any other value, including null, is logged and yields
 * ERROR_UNKNOWN.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardInfo
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.Request
import com.netflix.nfgsdk.internal.graphql.data.b.getErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.b.setImp

/**
 * Fetches the leaderboard information of an existing leaderboard.
 */
internal class LeaderboardInfoFetcher(
    private val leaderboardName: String,
    private val serviceAgent: UserAgent
) {
    private companion object {
        /**
         * Log tag shared by both log calls in parseInfo.
         */
        const val TAG = "nf_leaderboard_RequestLeaderboardInfo"
    }

    /**
     * Fetches the leaderboard information of an existing leaderboard.
     */
    suspend fun fetch(): Leaderboards.LeaderboardInfoResult {
        val requestLeaderboard = Request(leaderboardName)
        val apolloResponse = serviceAgent.ParseError().JSONException(requestLeaderboard)
        // Only parseInfo's work is inside its try, so any exception from sending the request or
        // reading dataAssertNoErrors reaches the caller unchanged.
        return parseInfo(apolloResponse.dataAssertNoErrors.AuthFailureError())
    }

    private fun parseInfo(
        leaderboardInfo: Request.AuthFailureError?
    ): Leaderboards.LeaderboardInfoResult =
        try {
            // A null node makes both values null, and a null typename matches neither name below,
            // so it ends in the else branch.
            val leaderboardInfoTypename = leaderboardInfo?.ParseError()
            val leaderboardEntryCount = leaderboardInfo?.NoConnectionError()?.ParseError()

            when (leaderboardInfoTypename) {
                // Even with the matching typename, a missing entry count gives ERROR_UNKNOWN
                // instead of a partly filled info.
                setImp.JSONException.AuthFailureError().name ->
                    if (leaderboardEntryCount == null) {
                        Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                    } else {
                        // The !! cannot fail here, because a non-null leaderboardEntryCount means
                        // leaderboardInfo and its NoConnectionError() were non-null. The last two
                        // arguments become null when any link in their chains is null, and
                        // otherwise hold the value's toString().
                        Leaderboards.LeaderboardInfoResult(
                            com.netflix.nfgsdk.internal.leaderboard.d.JSONException(
                                leaderboardInfo!!.NoConnectionError()!!.AuthFailureError(),
                                leaderboardEntryCount,
                                leaderboardInfo!!.NoConnectionError()!!.NetworkError()
                                    ?.AuthFailureError()
                                    ?.ParseError()?.toString(),
                                leaderboardInfo!!.NoConnectionError()!!.NetworkError()
                                    ?.AuthFailureError()
                                    ?.AuthFailureError()?.toString()
                            ) as LeaderboardInfo,
                            LeaderboardStatus.OK
                        )
                    }
                // This typename means the leaderboard was not found, so no info is returned.
                getErrorReporter.NoConnectionError.NoConnectionError().name ->
                    Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)
                else -> {
                    Log.NoConnectionError(TAG, "Unknown typename: $leaderboardInfoTypename")
                    Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                }
            }
        } catch (exception: ApolloException) {
            // Only ApolloException thrown while reading the node becomes ERROR_INTERNAL, and other
            // exception types propagate.
            Log.NoConnectionError(TAG, "ApolloException ${exception.localizedMessage}")
            Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_INTERNAL)
        }
}
