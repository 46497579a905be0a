package com.netflix.mediaclient.service.deviceauth.esn

import android.content.Context
import com.netflix.mediaclient.util.eventAdded
import java.util.Locale
import java.util.UUID

/**
 * The device's ESN (its identity towards the service): the device model and an id
 * kept in the app's preferences, made on first use.
 */
class NoConnectionError(context: Context) {

    val esn: String

    private val appContext = context.applicationContext

    init {
        var deviceId = eventAdded.AuthFailureError(appContext, PREF_DEVICE_ID, null)
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "").uppercase(Locale.ENGLISH)
            eventAdded.NetworkError(appContext, PREF_DEVICE_ID, deviceId)
        }
        esn = ParseError.AuthFailureError() + "-" + deviceId
    }

    /**
     * The current ESN.
     */
    fun valueOf(): String = esn

    /**
     * The ESN as an earlier DRM setup made it: the one last logged (DrmUtils.logEsn), or the
     * current one when none was.
     */
    fun `Request$ResourceLocationType`(): String? = eventAdded.AuthFailureError(appContext, PREF_DRM_ESN, esn)

    private companion object {
        private const val PREF_DEVICE_ID = "nf_esn_device_id"
        private const val PREF_DRM_ESN = "nf_drm_esn"
    }
}
