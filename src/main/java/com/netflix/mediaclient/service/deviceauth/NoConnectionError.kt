package com.netflix.mediaclient.service.deviceauth

import android.content.Context
import android.net.Uri
import com.netflix.mediaclient.util.eventAdded
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The API endpoint registry: the current API stack and the address of the GraphQL endpoint. The
 * address is a setting of the app, `api_endpoint_url` in its preferences.
 */
class NoConnectionError(context: Context) : com.netflix.mediaclient.service.webclient.NoConnectionError {
    private val context: Context = context.applicationContext

    constructor(clientContext: PlatformClientContext) : this(clientContext.JSONException())

    /**
     * The current API stack: the `api_stack_preference` setting, PROD when it is not set.
     */
    fun JSONException(): JSONException =
        JSONException.ParseError(eventAdded.AuthFailureError(context, PREF_API_STACK, null)) ?: JSONException.PROD

    /**
     * The GraphQL endpoint. Throws IllegalStateException when no address is set.
     */
    fun AuthFailureError(): Uri {
        val url = eventAdded.AuthFailureError(context, PREF_API_URL, null)
            ?: throw IllegalStateException("No API endpoint set: $PREF_API_URL")
        return Uri.parse(url)
    }

    companion object {
        const val PREF_API_URL = "api_endpoint_url"
        private const val PREF_API_STACK = "api_stack_preference"

        @JvmStatic
        fun ParseError(context: Context): NoConnectionError = NoConnectionError(context)
    }
}
