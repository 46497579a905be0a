package com.netflix.android.api.leaderboard

/**
 * Outcome of a leaderboard request; value is the status's number.
 */
enum class LeaderboardStatus(val value: Int) {
    OK(0),
    ERROR_UNKNOWN(1),
    ERROR_UNKNOWN_LEADERBOARD(2),
    ERROR_ENTRY_NOT_FOUND(3),
    ERROR_INTERNAL(4),
    ERROR_VALIDATION(5),
    ERROR_PLATFORM_NOT_INITIALIZED(6),
    ERROR_USER_PROFILE_NOT_SELECTED(7),
}
