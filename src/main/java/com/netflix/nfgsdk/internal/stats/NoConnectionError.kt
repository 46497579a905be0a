/*
 * A Handler on the given looper that catches any Exception thrown while dispatching a message and
 * passes it, with ERROR_UNKNOWN, to the supplied ExceptionHandler rather than letting it
 * propagate.
 */
package com.netflix.nfgsdk.internal.stats

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.netflix.android.api.stats.StatsStatus

class NoConnectionError(looper: Looper, private val exceptionHandler: ExceptionHandler) : Handler(looper) {

    interface ExceptionHandler {
        fun handleException(status: StatsStatus, exception: Exception)
    }

    override fun dispatchMessage(msg: Message) {
        try {
            super.dispatchMessage(msg)
        } catch (e: Exception) {
            exceptionHandler.handleException(StatsStatus.ERROR_UNKNOWN, e)
        }
    }
}
