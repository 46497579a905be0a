/*
 * Fetches the SDK config in the background, stores it through ConfigStore and answers flag queries
 * from the stored copy. EventSender starts a coroutine on the IO dispatcher that builds device
 * input, fetches through SessionFetcher and saves the result. It then calls ParseError with a
 * status at once, without waiting for the fetch. The getters read ConfigStore's cached config,
 * which is loaded from storage on first access and not replaced by saveConfig. A getter can
 * therefore see an earlier stored config or the all-false default.
 */
package com.netflix.mediaclient.service.b

import android.os.Build
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.ParseError
import com.netflix.mediaclient.service.SdkEvents
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.util.canSendEvent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.d.SessionFetcher
import com.netflix.nfgsdk.internal.graphql.data.b.addPendingContexts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfigAgent(clientContext: PlatformClientContext, dependencies: List<String>) : ParseError(clientContext, dependencies), ConfigFlags {
    /**
     * Lazy, so the store and its context lookup are created on first use, and each agent keeps one
     * store.
     */
    private val configStore by lazy { ConfigStore(clientContext.JSONException()) }

    companion object {
        private const val TAG = "nf_config_agent"

        /**
         * Each value goes through presentIfNotNull, so a null becomes an absent optional instead
         * of a null field. Manufacturer and model are trimmed of leading and trailing characters
         * at or below space. If any lookup throws, the error is logged and a default-built input
         * is returned, so the fetch still runs.
         */
        private fun ConfigAgent.buildConfigInput(): addPendingContexts {
          return try {
            addPendingContexts(
              Optional.presentIfNotNull(
                canSendEvent.Request(JSONException().JSONException()).toInt()
              ),
              Optional.presentIfNotNull(
                Build.MANUFACTURER.trim { it <= ' ' }
              ),
              Optional.presentIfNotNull(Build.MODEL.trim { it <= ' ' }),
              Optional.presentIfNotNull(Build.VERSION.SDK_INT),
              Optional.presentIfNotNull(
                com.netflix.mediaclient.util.AuthFailureError.AuthFailureError("ro.board.platform", "")
              ),
              Optional.presentIfNotNull(
                com.netflix.mediaclient.util.AuthFailureError.AuthFailureError("ro.hardware", "")
              ),
              Optional.presentIfNotNull(
                a_().NoConnectionError(DeviceAuthAgent::class.java)
                  ?.`Request$ResourceLocationType`()
                  ?.NoConnectionError()
              ),
              Optional.presentIfNotNull(
                com.netflix.mediaclient.service.deviceauth.esn.ParseError.AuthFailureError()
              ),
            )
          } catch (e: Exception) {
            ConfigStore.logError("failed to build config input params", e)
            addPendingContexts()
          }
        }

        private fun ConfigAgent.onConfigLoaded() {
            val sdkEvents = SdkEvents.instance
            configStore.getSdkConfig().AuthFailureError()
        }
    }

    override fun EventSender() {
        // A new scope is made on each call and is not tied to any lifecycle, so calling
        // EventSender twice starts two independent fetches.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Log.JSONException(TAG, "Starting to fetch SDK Config")
                val configInput = buildConfigInput()
                val sdkConfig = SessionFetcher(
                    configInput,
                    this@ConfigAgent.ParseError()
                ).NetworkError()
                // A null result is ignored by saveConfig, which leaves the previously stored
                // config in place.
                configStore.saveConfig(sdkConfig)
                onConfigLoaded()
            } catch (e: Exception) {
                // Failures are logged and reported as an error event only, and the agent's status
                // is not changed here.
                ConfigStore.logError("Failed to fetch SDK Config", e)
            }
        }
        ParseError(com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
    }

    override fun AuthFailureError(): String {
        return "SDK config"
    }

    override fun isFlagOne(): Boolean {
        // A missing config section gives false instead of throwing.
        return configStore.getSdkConfig().NetworkError()?.JSONException() ?: false
    }

    override fun isFlagTwo(): Boolean {
        return configStore.getSdkConfig().NetworkError()?.AuthFailureError() ?: false
    }

    override fun isFlagThree(): Boolean {
        return configStore.getSdkConfig().NetworkError()?.NetworkError() ?: false
    }

    override fun configItems(): Collection<String> {
        // Null entries are dropped, and an absent list gives an empty list. Example: a list of
        // "a", null, "b" becomes "a", "b".
        configStore.getSdkConfig().NetworkError()?.NoConnectionError()?.let { return it.filterNotNull() }
        return listOf()
    }
}
