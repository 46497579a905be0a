/*
 * Picks the NetworkError implementation for a game session. The first factory lets a device check
 * on the context choose between `Request$ResourceLocationType` and ServerError, while the second
 * skips the check. Both pass the same five arguments unchanged to whichever constructor they call.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import kotlin.jvm.JvmStatic

object AuthFailureError {
    /**
     * Creates the device-specific implementation when the device check on [context] passes,
     * a [ServerError] otherwise.
     */
    @JvmStatic
    fun AuthFailureError(
        context: Context,
        gameAppContext: GameAppContext,
        netflixPlatform: NetflixPlatform,
        userAgent: UserAgent,
        gameSession: com.netflix.nfgsdk.internal.g.ParseError
    ): NetworkError {
        // A false result here makes this factory behave exactly like the second one.
        return if (com.netflix.mediaclient.util.valueOf.AuthFailureError(context)) {
            `Request$ResourceLocationType`(context, gameAppContext, netflixPlatform, userAgent, gameSession)
                } else {
                    ServerError(context, gameAppContext, netflixPlatform, userAgent, gameSession)
        }
    }

    /**
     * Always creates a [ServerError].
     */
    @JvmStatic
    fun NetworkError(
        context: Context,
        gameAppContext: GameAppContext,
        netflixPlatform: NetflixPlatform,
        userAgent: UserAgent,
        gameSession: com.netflix.nfgsdk.internal.g.ParseError
    ): NetworkError = ServerError(context, gameAppContext, netflixPlatform, userAgent, gameSession)
}
