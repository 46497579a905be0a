/*
 * Pairs a leaderboard status with an optional page of entries, which defaults to null, and exposes
 * each through an accessor.
 */
package com.netflix.nfgsdk.internal.leaderboard.d

import com.netflix.android.api.leaderboard.LeaderboardStatus

internal data class LeaderboardEntriesResponse constructor(
        val status: LeaderboardStatus,
        val page: LeaderboardPageImpl? = null) {
    fun JSONException(): LeaderboardPageImpl? = page

    fun ParseError(): LeaderboardStatus = status
}
