package com.netflix.games.c

/**
 * A push or local notification event the game reports through NetflixMessaging.
 */
enum class AuthFailureError {
    RECEIVED,
    PRESENTED,
    ACKNOWLEDGED,
    DISMISSED,
    IGNORED,
    SCHEDULED
}
