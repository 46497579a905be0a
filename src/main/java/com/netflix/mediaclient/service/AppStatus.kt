package com.netflix.mediaclient.service

import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.android.app.Status

/**
 * Tells the app's own components how the platform's initialization ended, by a broadcast within
 * the app's package.
 */
object AppStatus {
    const val ACTION_STATUS = "com.netflix.mediaclient.intent.action.PLATFORM_STATUS"
    const val EXTRA_STATUS_CODE = "status_code"

    @JvmStatic
    fun sendUpdate(context: Context, status: Status) {
        context.sendBroadcast(
            Intent(ACTION_STATUS)
                .setPackage(context.packageName)
                .putExtra(EXTRA_STATUS_CODE, status.statusCode.code)
        )
    }
}
