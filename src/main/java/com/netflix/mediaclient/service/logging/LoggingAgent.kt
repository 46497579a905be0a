package com.netflix.mediaclient.service.logging

import com.netflix.cl.Logger
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The logging agent: enabled once started, it has the client-logging events handed on (flush).
 */
class LoggingAgent(clientContext: PlatformClientContext, dependencies: List<String>) :
    com.netflix.mediaclient.service.ParseError(clientContext, dependencies), ParseError {

    @Volatile
    var isEnabled: Boolean = false
        private set

    override fun EventSender() {
        isEnabled = true
        ParseError(com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
    }

    override fun AuthFailureError(): String = NAME

    /**
     * Hands the waiting events on now.
     */
    fun flush() {
        Log.JSONException(TAG, "flush")
        Logger.flush()
    }

    override fun ServerError() {
        Logger.flush()
    }

    companion object {
        const val NAME = "logging"
        private const val TAG = "nf_loggingAgent"
    }
}
