/*
 * Builds, on first use, the platform-backed game components from one Android context. Every
 * property is lazy, and noConnectionError, authFailureError and achievements all read platform, so
 * the first access to any of them also creates the platform. Those three receive the same logger
 * instance. authFailureError also fetches two agents from the platform before it hands them to
 * PlayerFetcherFactory.
 */
package com.netflix.games.e

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import com.netflix.games.ParseError
import com.netflix.games.achievements.Achievements
import com.netflix.games.c.NoConnectionError
import com.netflix.games.d.AuthFailureError
import com.netflix.games.d.PlayerFetcherFactory
import com.netflix.mediaclient.b.ServerError
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.msl.client.error.JSONException
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * Convenience class to encapsulate logic of instantiating components that require [NetflixPlatform]
 */
class NetworkError(context: Context) {
    /**
     * The application context is kept instead of the passed-in context, so the lazily built
     * components, which live as long as this holder, only reference the application's context.
     */
    private val appContext = context.applicationContext
    /**
     * One logger instance is shared by noConnectionError, authFailureError and achievements.
     */
    private val logger = ParseError()
    private val jsonException = JSONException()
    private val clientContext = GameAppContext.ParseError(appContext)

    /**
     * JvmName renames only the getter seen from Java; Kotlin callers still use the property name.
     */
    @get:JvmName("NetworkError")
    val platform: NetflixPlatform by lazy {
        // The default lazy mode is synchronized, so concurrent first reads still create only one
        // platform.
        NetflixPlatformProvider.createNetflixPlatform(clientContext)
    }

    @get:JvmName("NoConnectionError")
    val noConnectionError: NoConnectionError by lazy {
        com.netflix.games.c.NetworkError.ParseError(
                appContext, logger, platform.agentRepository()
        )
    }

    @get:JvmName("AuthFailureError")
    val authFailureError: AuthFailureError by lazy {
        val agents = platform.ParseError()
        // requireNotNull throws IllegalArgumentException if no UserAgent agent is returned, so
        // nothing is built without it.
        val userAgent = requireNotNull(agents.NoConnectionError(UserAgent::class.java)) as UserAgent
        // The second agent class is resolved at runtime from an encoded name
        val serviceAgent = requireNotNull(agents.NoConnectionError(ServerError.AuthFailureError(
                46 - TextUtils.indexOf("", '0'), Color.red(0) + 284,
                (6277 - (android.os.Process.myPid() shr 22)).toChar()) as Class<com.netflix.mediaclient.service.ParseError>)) as com.netflix.mediaclient.service.ParseError
        PlayerFetcherFactory.create(
                userAgent,
                serviceAgent,
                jsonException,
                logger
        )
    }

    @get:JvmName("ParseError")
    val achievements: Achievements by lazy {
        com.netflix.games.achievements.AchievementClientFactory.createAchievements(appContext, platform, logger)
    }
}
