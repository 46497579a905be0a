package com.netflix.games.a

import com.netflix.android.api.netflixsdk.PlayerAuthorizationCodeStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Implementation of ErrorLogger that sends each failure through the CL Logger as an identity error
 * of the game session.
 */
class DefaultErrorLogger : ErrorLogger {
    override fun reportError(status: PlayerAuthorizationCodeStatus, message: String?, stackTrace: String?) {
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.identity,
                ErrorDetails(message, status.name, null, stackTrace, null),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }
}
