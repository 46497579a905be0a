/*
 * Supplies an MSL client object whose flag comes from comparing a value derived from the context
 * with the TEST constant.
 */
package com.netflix.mediaclient.service.msl

import android.content.Context

class NetworkError(private val context: Context): com.netflix.msl.client.c.AuthFailureError {

    override fun ParseError(): com.netflix.msl.client.c.JSONException {
        // The second constructor argument is always null.
        return com.netflix.msl.client.c.JSONException(valueOf.NoConnectionError(com.netflix.games.NetworkError.ParseError(context) == com.netflix.mediaclient.service.deviceauth.JSONException.TEST), null)
    }

    companion object NoConnectionError
}
