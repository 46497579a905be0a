package com.netflix.mediaclient.service

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Context checks for the SDK's views.
 */
object ServerError {
    /**
     * True when the activity behind [context] is finishing or destroyed; false when there is none.
     */
    @JvmStatic
    fun isActivityFinishingOrDestroyed(context: Context?): Boolean {
        var current = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        return current is Activity && (current.isFinishing || current.isDestroyed)
    }
}
