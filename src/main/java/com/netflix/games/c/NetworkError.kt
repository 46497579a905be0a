package com.netflix.games.c

import android.content.Context
import com.netflix.cl.Logger

/**
 * Builds the messaging client and the service and token store behind it.
 */
object NetworkError {
    /**
     * The service waits for the message-security agent of agentRepository before each request; the
     * token store lives in the application's preferences.
     */
    @JvmStatic
    fun ParseError(
        context: Context,
        logger: com.netflix.games.f.ParseError,
        agentRepository: com.netflix.mediaclient.service.AgentRepository,
    ): NoConnectionError {
        val appContext = context.applicationContext
        return MessagingClientImpl(
            Request(appContext, agentRepository, Logger.INSTANCE, logger),
            ServerError(appContext, logger),
            logger,
        )
    }
}
