package com.netflix.android.api.leaderboard

/**
 * Which occurrence of a recurring leaderboard is read: the running one or the one before it.
 */
enum class LeaderboardOption {
    CURRENT,
    PREVIOUS,
}
