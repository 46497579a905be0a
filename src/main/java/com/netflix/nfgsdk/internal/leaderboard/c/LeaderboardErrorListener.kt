/*
 * Declares leaderboard failure callbacks: one takes a status with a thrown exception, and two
 * overloads take a service with error strings.
 */
package com.netflix.nfgsdk.internal.leaderboard.c

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.model.game.LeaderboardService

interface LeaderboardErrorListener {
    fun onException(status: LeaderboardStatus, throwable: Throwable)
    fun onError(service: LeaderboardService, order: String)
    fun onError(service: LeaderboardService, errorText: String, errorDescription: String)
}
