/*
 * Persists the SDK config as a JSON string under the key "ngpSdkConfig" through the eventAdded
 * helpers and returns it as a parsed object. getSdkConfig parses the stored string once and keeps
 * the result in memory. saveConfig serializes and writes the config but leaves the cached copy as
 * it is. A missing, empty or unparseable string yields a default config with three false flags and
 * no items. logError, also used by ConfigAgent, writes to the local log and sends an ErrorOccurred
 * event.
 */
package com.netflix.mediaclient.service.b

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.Request
import com.netflix.mediaclient.util.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.startSession

class ConfigStore(private val context: Context) {

    /**
     * Set on the first getSdkConfig call; the isInitialized check marks whether loading has
     * happened yet.
     */
    private lateinit var cachedConfig: startSession.JSONException

    fun getSdkConfig() : startSession.JSONException {
        if (!::cachedConfig.isInitialized) {
            cachedConfig = loadConfig()
        }
        return cachedConfig
    }

    private fun loadConfig() : startSession.JSONException {
        val ngpSdkConfig = eventAdded.AuthFailureError(context, "ngpSdkConfig", null)
        // A null or empty string skips parsing and falls through to the default config.
        if (!ngpSdkConfig.isNullOrEmpty()) {
            Log.JSONException(TAG, "loadConfigsFromPref configString $ngpSdkConfig")
            val ngpConfig = try {
                Request.ResourceLocationType.NetworkError()
                    .fromJson(ngpSdkConfig, startSession.JSONException::class.java)
            } catch (e: Exception) {
                // A parse failure is logged together with the raw string, and the default is used.
                // The stored string is not removed, so a new ConfigStore will try to parse it
                // again.
                logError(
                    "loadConfigsFromPref failed $ngpSdkConfig",
                    e
                )
                emptyConfig()
            }
            return ngpConfig
        }

        return emptyConfig()
    }

    private fun emptyConfig(): startSession.JSONException {
        Log.JSONException(TAG, "loadConfigsFromPref empty")
        // Three false flags and an empty item list, which match the fallback values the
        // ConfigAgent getters return.
        return startSession.JSONException(startSession.AuthFailureError(
            false,
          false,
          false,
          emptyList()
        ), null)
    }

    fun saveConfig(ngpConfig: startSession.JSONException?) {
        // A null config is ignored, so the stored string keeps its previous value.
        if (null == ngpConfig) return
        try {
            val ngpConfigStr = Request.ResourceLocationType.NetworkError().toJson(ngpConfig)
            Log.JSONException(TAG, "storeConfigsToPref configString $ngpConfigStr")
            eventAdded.NetworkError(context, "ngpSdkConfig", ngpConfigStr)
        } catch (e: Exception) {
            // If serialization fails, the error is logged and nothing is written.
            logError("storeConfigsToPref toJson failed $ngpConfig", e)
        }
    }

    companion object {
        private const val TAG = "nf_config_runtime"

        /**
         * Reports an ErrorOccurred event with type config, status CONFIG_EXCEPTION and the current
         * gamePlaySessionId. Unlike SdkEvents, it logs the event without flushing.
         */
        fun logError(message: String, e: Exception) {
            Log.ParseError(TAG, message, e)
            val errorOccurredEvent = ErrorOccurred(
                null,
                ErrorType.config,
                ErrorDetails(
                    message,
                    StatusCode.CONFIG_EXCEPTION.name,
                    false,
                    Log.NoConnectionError(e),
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
            Logger.logEvent(errorOccurredEvent)
        }
    }
}
