/*
 * Receives authorization-code failures as a status plus an optional message and an optional stack
 * trace.
 */
package com.netflix.games.a

import com.netflix.android.api.netflixsdk.PlayerAuthorizationCodeStatus

interface ErrorLogger {
    fun reportError(
        status: PlayerAuthorizationCodeStatus,
        message: String?,
        stackTrace: String?,
    )
}
