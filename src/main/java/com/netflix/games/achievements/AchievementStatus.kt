package com.netflix.games.achievements

/**
 * Outcome of an achievements request; value is the status's number.
 */
enum class AchievementStatus(val value: Int) {
    OK(0),
    ERROR_NETWORK(1),
    ERROR_TIMED_OUT(2),
    ERROR_UNAVAILABLE(3),
    ERROR_INTERNAL(4),
    ERROR_UNKNOWN_ACHIEVEMENT(5),
    ERROR_ARCHIVED_ACHIEVEMENT(6),
    ERROR_PLATFORM_NOT_INITIALIZED(7),
    ERROR_USER_PROFILE_NOT_SELECTED(8),
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH(9),
}
