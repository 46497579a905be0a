/*
 * Fetches a leaderboard's info over GraphQL and maps the reply to a
 * Leaderboards.LeaderboardInfoResult. fetch sends a valueOf query built from the leaderboard name
 * through userAgent.ParseError().JSONException, then hands the data to toInfoResult. toInfoResult
 * chooses the outcome from the typename string returned by data.NoConnectionError(). One known
 * name gives OK with info, another gives ERROR_UNKNOWN_LEADERBOARD, and any other name gives
 * ERROR_UNKNOWN.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardInfo
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.getErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.b.setImp

class ServerError(private val leaderboardName: String, private val userAgent: UserAgent) {
    /**
     * Tag for both log messages written by toInfoResult.
     */
    private val TAG = "nf_leaderboard_RequestLeaderboardInfoPrevOccurrence"
    suspend fun fetch(): Leaderboards.LeaderboardInfoResult {

        val apolloResponse = userAgent.ParseError().JSONException(
            com.netflix.nfgsdk.internal.graphql.data.valueOf(leaderboardName)
        )
        // Anything thrown while sending or by dataAssertNoErrors happens here, outside
        // toInfoResult's try, and reaches the caller.
        val data = apolloResponse.dataAssertNoErrors.ParseError()
        return toInfoResult(data)
    }

    private fun toInfoResult(data: com.netflix.nfgsdk.internal.graphql.data.valueOf.ParseError?): Leaderboards.LeaderboardInfoResult {
        // When data is null, both values are null. name then matches no branch, so the result is
        // ERROR_UNKNOWN after logging "Unknown typename: null".
        val name = data?.NoConnectionError()
        val number = data?.AuthFailureError()?.NetworkError()
        return try {
            when (name) {
                setImp.JSONException.AuthFailureError().name -> {
                    // A matching name without an entry count is still reported as ERROR_UNKNOWN
                    // rather than OK.
                    if (number == null) {
                        Leaderboards.LeaderboardInfoResult(
                            null,
                            LeaderboardStatus.ERROR_UNKNOWN
                        )
                    } else {
                        // number is non-null only when data, data.AuthFailureError() and its
                        // NetworkError() are all non-null, so these assertions hold once the check
                        // above passes.
                        val infoName = data!!.AuthFailureError()!!.NoConnectionError()
                        val entryCount = data.AuthFailureError()!!.NetworkError()!!
                        // Each context value is turned into a string, or stays null if any link in
                        // its chain is null.
                        val firstContextValue = data.AuthFailureError()!!.AuthFailureError()
                            ?.NoConnectionError()?.ParseError()?.toString()
                        val secondContextValue = data.AuthFailureError()!!.AuthFailureError()
                            ?.NoConnectionError()?.AuthFailureError()?.toString()
                        val info = com.netflix.nfgsdk.internal.leaderboard.d.JSONException(
                            infoName,
                            entryCount,
                            firstContextValue,
                            secondContextValue
                        ) as LeaderboardInfo
                        Leaderboards.LeaderboardInfoResult(info, LeaderboardStatus.OK)
                    }
                }
                getErrorReporter.NoConnectionError.NoConnectionError().name -> {
                    Leaderboards.LeaderboardInfoResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
                    )
                }
                else -> {
                    Log.NoConnectionError(TAG, "Unknown typename: $name")
                    Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                }
            }
        } catch (e: ApolloException) {
            Log.NoConnectionError(TAG, "ApolloException ${e.localizedMessage}")
            Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_INTERNAL)
        }
    }
}
