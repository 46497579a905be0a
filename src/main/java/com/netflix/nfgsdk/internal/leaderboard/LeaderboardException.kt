package com.netflix.nfgsdk.internal.leaderboard

/**
 * A failed leaderboard request, as reported to client logging; the cause is the original failure.
 */
class LeaderboardException constructor(
    message: String,
    cause: Throwable
) : Exception(message, cause)
