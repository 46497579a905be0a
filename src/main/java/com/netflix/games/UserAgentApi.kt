package com.netflix.games

import android.content.Context

/**
 * What the user agent reaches of the games module.
 */
object UserAgentApi {
    /**
     * The language of the SDK's screens, as NetworkError.AuthFailureError gives it.
     */
    @JvmStatic
    fun AuthFailureError(context: Context): com.netflix.mediaclient.service.user.reinitForVppa =
        NetworkError.AuthFailureError(context)
}
