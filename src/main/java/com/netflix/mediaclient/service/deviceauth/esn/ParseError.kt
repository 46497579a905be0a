package com.netflix.mediaclient.service.deviceauth.esn

import android.os.Build
import java.util.Locale

/**
 * The device model as the ESN and the SDK config name it.
 */
object ParseError {
    @JvmStatic
    fun AuthFailureError(): String =
        (Build.MANUFACTURER + "_" + Build.MODEL)
            .uppercase(Locale.ENGLISH)
            .replace(Regex("[^A-Z0-9_]"), "_")
}
