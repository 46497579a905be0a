/*
 * Turns a handled throwable into a client-logging error record and logs it as an ExceptionOccurred
 * event; if reporting throws, the failure is logged locally and the report dropped.
 */
package com.netflix.mediaclient.service.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.cl.util.ExtCLUtils
import com.netflix.mediaclient.Log

/**
 * Reports exceptions that the SDK handled.
 */
object `Request$ResourceLocationType` {
    @JvmStatic
    fun AuthFailureError(throwable: Throwable) {
        try {
            val error = ExtCLUtils.toError("handledException", null, throwable)
            // Nothing is logged when toError gives no record.
            if (error != null) {
                Logger.logEvent(ExceptionOccurred(false, error.toJSONObject().toString()))
            }
        } catch (t: Throwable) {
            Log.ParseError("nf_log", t, "Failed to add handled exception, just drop it!")
        }
    }
}
