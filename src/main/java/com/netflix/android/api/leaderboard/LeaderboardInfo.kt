package com.netflix.android.api.leaderboard

/**
 * A leaderboard's summary: its name, how many entries it has and, for a recurring one, the dates
 * of its occurrence.
 */
interface LeaderboardInfo {
    val leaderboardName: String?
    val count: Int
    val nextStartDate: String?
    val startDate: String?
}
