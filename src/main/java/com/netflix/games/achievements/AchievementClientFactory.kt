/*
 * Builds the Achievements client by wrapping a JSONException service made from the context,
 * platform and logger, and the client gets the same logger.
 */
package com.netflix.games.achievements

import android.content.Context
import com.netflix.games.f.ParseError
import com.netflix.mediaclient.service.NetflixPlatform

object AchievementClientFactory {
    fun createAchievements(
        context: Context,
        netflixPlatform: NetflixPlatform,
        logger: ParseError,
    ): Achievements =
        AchievementClientImpl(
            JSONException(context, netflixPlatform, logger),
            logger,
        )
}
