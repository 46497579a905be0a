package com.netflix.mediaclient.util

import android.content.Context

/**
 * Holds the application context once the platform has one.
 */
object ContextUtils {
    @Volatile
    private var applicationContext: Context? = null

    @JvmStatic
    fun setApplicationContext(context: Context) {
        applicationContext = context.applicationContext ?: context
    }
}
