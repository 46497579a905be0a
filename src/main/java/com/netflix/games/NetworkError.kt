package com.netflix.games

import android.content.Context

/**
 * Settings of the app the games module reads.
 */
object NetworkError {
    /**
     * The server environment (API stack) the app is set to talk to.
     */
    @JvmStatic
    fun ParseError(context: Context): com.netflix.mediaclient.service.deviceauth.JSONException =
        com.netflix.mediaclient.service.deviceauth.NoConnectionError.ParseError(context).JSONException()

    /**
     * The language of the SDK's screens (the current profile's, else the device's).
     */
    @JvmStatic
    fun AuthFailureError(context: Context): com.netflix.mediaclient.service.user.reinitForVppa =
        com.netflix.mediaclient.service.user.reinitForVppa(context.applicationContext)
}
