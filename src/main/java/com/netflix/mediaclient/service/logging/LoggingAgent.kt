package com.netflix.mediaclient.service.logging

import com.netflix.cl.Logger
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The logging agent: takes the client-logging events that the logger hands on when it is flushed,
 * and keeps the latest of them.
 */
class LoggingAgent(clientContext: PlatformClientContext, dependencies: List<String>) :
    com.netflix.mediaclient.service.ParseError(clientContext, dependencies), ParseError {

    private val delivered = ArrayDeque<Logger.LoggedEvent>()

    private val sink = Logger.Sink { records ->
        synchronized(delivered) {
            delivered.addAll(records)
            while (delivered.size > Logger.MAX_RECORDS) {
                delivered.removeFirst()
            }
        }
    }

    @Volatile
    var isEnabled: Boolean = false
        private set

    override fun EventSender() {
        Logger.addSink(sink)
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

    /**
     * The events handed on so far, oldest first.
     */
    fun deliveredEvents(): List<Logger.LoggedEvent> = synchronized(delivered) { ArrayList(delivered) }

    override fun ServerError() {
        Logger.flush()
        synchronized(delivered) { delivered.clear() }
    }

    companion object {
        const val NAME = "logging"
        private const val TAG = "nf_loggingAgent"
    }
}
