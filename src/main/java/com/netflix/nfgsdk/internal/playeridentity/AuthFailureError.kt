package com.netflix.nfgsdk.internal.playeridentity

/**
 * Outcome of a game handle request (availability check or set).
 */
enum class AuthFailureError {
    Ok,
    Unknown,
    NetworkError,
    ServerInternalError,
    ServerUnavailableError,
    UnavailableError,
    ModerationError,
    ValidationError
}
