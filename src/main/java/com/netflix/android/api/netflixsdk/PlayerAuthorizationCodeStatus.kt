package com.netflix.android.api.netflixsdk

/**
 * Outcome of a request for a player authorization code.
 */
enum class PlayerAuthorizationCodeStatus {
    OK,
    ERROR_NETWORK,
    ERROR_INTERNAL,
}
