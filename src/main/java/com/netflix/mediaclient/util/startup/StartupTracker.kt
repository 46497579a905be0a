package com.netflix.mediaclient.util.startup

import android.os.SystemClock
import com.netflix.mediaclient.Log

/**
 * Notes when the platform's start has finished and how long the process had run by then.
 */
object StartupTracker {
    @Volatile
    private var initCompleteAt: Long = 0L

    @JvmStatic
    fun onInitComplete() {
        initCompleteAt = SystemClock.elapsedRealtime()
        Log.AuthFailureError("nf_startup", "platform init complete %d ms after boot", initCompleteAt)
    }
}
