package com.netflix.mediaclient.util

import android.os.Bundle
import com.netflix.mediaclient.android.app.Status

/**
 * Puts a [Status] into the extras that the error screen reads back with [init.getStatus].
 */
object NetflixAppPlatformStatusTranslator {
    @JvmStatic
    fun setupIntentForStatus(status: Status, bundle: Bundle) {
        init.NoConnectionError(status, bundle)
    }
}
