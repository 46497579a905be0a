package com.netflix.nfgsdk.internal.leaderboard.b

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.leaderboard.LeaderboardStatus

/**
 * The status a failed leaderboard request is answered with.
 */
internal object LeaderboardErrorMapper {
    /**
     * A response that could not be read or that carried server errors (the fetchers'
     * dataAssertNoErrors) is ERROR_INTERNAL, as a failed parse is in the fetchers; anything else,
     * a failed transport included (Leaderboards has no network status), is ERROR_UNKNOWN.
     */
    fun mapExceptionToStatus(e: Exception): LeaderboardStatus =
        when (e) {
            is ApolloNetworkException -> LeaderboardStatus.ERROR_UNKNOWN
            is ApolloException -> LeaderboardStatus.ERROR_INTERNAL
            else -> LeaderboardStatus.ERROR_UNKNOWN
        }
}
