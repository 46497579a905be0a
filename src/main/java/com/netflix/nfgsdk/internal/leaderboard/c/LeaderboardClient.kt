package com.netflix.nfgsdk.internal.leaderboard.c

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.model.game.LeaderboardService

/**
 * What the leaderboards implementation records of each request, handed on to the client-logging
 * sink.
 */
class LeaderboardClient(private val sink: NetworkError) {
    fun recordRequest(service: LeaderboardService, leaderboardName: String) {
        sink.NetworkError(service, leaderboardName)
    }

    fun recordResult(service: LeaderboardService, leaderboardName: String, statusName: String) {
        sink.NetworkError(service, leaderboardName, statusName)
    }

    fun reportError(status: LeaderboardStatus, throwable: Throwable) {
        sink.JSONException(status, throwable)
    }
}
