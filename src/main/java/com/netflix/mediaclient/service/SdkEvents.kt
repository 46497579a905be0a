/*
 * Builds debug events about SDK initialization and logout, then logs and flushes them through the
 * client-logging Logger. Setters on the companion store the device ID store blob, devmod and user
 * state in shared mutable fields. logInitStatus reads those fields at call time, so a value set
 * after an init event only shows up in later events. Each logging method builds a JSONObject,
 * wraps it in a DebugEvent, logs it and flushes it.
 */
package com.netflix.mediaclient.service

import android.content.Context
import android.os.Build
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DebugEvent
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.NetworkError
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.json.JSONObject

class SdkEvents private constructor() {
    companion object {
        /**
         * Single instance made through the private constructor; the setters and logging methods
         * sit on the companion, so callers reach them without it.
         */
        val instance = SdkEvents()
        private var deviceIdStoreBlob: NgpStoreApi.NgpDeviceIdStoreBlob? = null
        private const val ngpUserVersion = "0.14.3+30.ecdf40b1"
        private var devmod: String? = null
        private var userState: String? = null

        fun setDeviceIdStoreBlob(deviceIdStoreBlob: NgpStoreApi.NgpDeviceIdStoreBlob?) {
            this.deviceIdStoreBlob = deviceIdStoreBlob
        }

        fun setDevmod(devmod: String?) {
            this.devmod = devmod
        }

        fun setUserState(userState: String?) {
            this.userState = userState
        }

        fun logInitStatus(context: Context, initStatus: Status) {
            try {
                val eventData = JSONObject()
                eventData.put("type", Request.ResourceLocationType.SdkInit.AuthFailureError())
                // Optional keys: if a setter was never called or was given null, the key is left
                // out of the event instead of being written as null.
                deviceIdStoreBlob?.let {
                    eventData.put(
                        "deviceIdStore",
                        com.netflix.mediaclient.util.Request.ResourceLocationType.NetworkError()
                            .toJson(it)
                    )
                }
                eventData.put("ngpUserVer", ngpUserVersion)
                devmod?.let {
                    eventData.put("devmod", it)
                }
                eventData.put("packageName", context.packageName)
                eventData.put("fingerPrint", Build.FINGERPRINT)
                eventData.put("android_api_level", Build.VERSION.SDK_INT)
                eventData.put("firstInstallTime", NetworkError.NetworkError(context))
                eventData.put("upgradeTime", NetworkError.ParseError(context))
                // The status code is read from initStatus through the chained calls, so the event
                // carries the outcome the caller passes in.
                eventData.put("statusCode", initStatus.ParseError().NetworkError())
                userState?.let {
                    eventData.put("userState", it)
                }
                val discreteEvent = DebugEvent(eventData)
                Logger.logEvent(discreteEvent)
                // Flushing right after logging sends the event without waiting for a later batch.
                Logger.flush()
            } catch (e: Exception) {
                // fail silently
            }
        }

        /**
         * Follows the same build, log and flush steps as logInitStatus, but the event holds only
         * the logout type and the caller's reason.
         */
        fun logLogout(reason: String) {
            try {
                val eventData = JSONObject()
                eventData.put("type", Request.ResourceLocationType.Logout.AuthFailureError())
                eventData.put("reason", reason)
                val discreteEvent = DebugEvent(eventData)
                Logger.logEvent(discreteEvent)
                Logger.flush()
            } catch (e: Exception) {
                // fail silently
            }
        }
    }
}
