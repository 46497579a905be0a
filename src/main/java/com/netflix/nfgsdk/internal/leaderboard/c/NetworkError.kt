package com.netflix.nfgsdk.internal.leaderboard.c

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.model.game.LeaderboardService

/**
 * Client logging of leaderboard requests: a request started, a request completed with a response
 * code, a request failed.
 */
interface NetworkError {
    fun NetworkError(requestType: LeaderboardService, leaderboardName: String)

    fun NetworkError(requestType: LeaderboardService, leaderboardName: String, responseCode: String)

    fun JSONException(status: LeaderboardStatus, throwable: Throwable)
}
