/*
 * Builds an AuthFailureError by giving a Request an EventSender and a PlayerFetcherImpl, both
 * built from the same user agent, session agent and loggers, plus the logger.
 */
package com.netflix.games.d

import com.netflix.mediaclient.service.user.UserAgent

object PlayerFetcherFactory {
    fun create(userAgent: UserAgent, gameSessionAgent: com.netflix.mediaclient.service.ParseError,
               clLogger: com.netflix.games.b.NoConnectionError,
               logger: com.netflix.games.f.ParseError): AuthFailureError {
        return Request(
                EventSender(userAgent, gameSessionAgent, clLogger, logger),
                PlayerFetcherImpl(userAgent, gameSessionAgent,clLogger, logger),
                logger
        )
    }
}
