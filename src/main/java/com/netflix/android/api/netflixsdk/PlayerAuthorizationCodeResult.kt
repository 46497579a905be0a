package com.netflix.android.api.netflixsdk

/**
 * A player authorization code, null unless the status is OK.
 */
data class PlayerAuthorizationCodeResult(
    val status: PlayerAuthorizationCodeStatus,
    val authorizationCode: String?,
)
