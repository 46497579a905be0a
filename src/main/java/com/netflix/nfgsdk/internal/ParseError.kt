/*
 * Debug and automation helpers held in a companion object. logPreferences writes every entry of
 * the private "nfxpref" preferences to the log. applyDebugOverrides is the entry point: it applies
 * the automation test params first, then passes the values eventAdded.AuthFailureError returns for
 * the network speed, stack, country and language keys to one applier each. Each applier returns
 * early when removeExclusiveContext.NoConnectionError returns true for its value.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.net.a.NoConnectionError
import com.netflix.mediaclient.service.deviceauth.JSONException
import com.netflix.mediaclient.util.eventAdded
import com.netflix.mediaclient.util.removeExclusiveContext
import java.util.Locale
import org.json.JSONObject

internal class ParseError {
    companion object {
        fun logPreferences(context: Context) {
            context.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).all.apply {
                // An empty map logs only this line, since the loop below then has nothing to
                // visit.
                if (isEmpty()) {
                    Log.JSONException("nf_AutomationUtils", "Preferences map is empty")
                } else {
                    Log.JSONException("nf_AutomationUtils", "Logging preferences map:")
                }
                for (mutableEntry in entries) {
                    Log.JSONException("nf_AutomationUtils", "${mutableEntry.key}: ${mutableEntry.value}")
                }
            }
        }

        /**
         * Each of these names is both a field name in the test params JSON and a key passed to the
         * eventAdded calls.
         */
        private const val TESTS_PARAMS_KEY = "test_params"
        private const val DEBUG_OVERRIDE_STACK_KEY = "stack"
        private const val DEBUG_OVERRIDE_COUNTRY_KEY = "country"
        private const val DEBUG_OVERRIDE_LANGUAGE_KEY = "language"
        private const val DEBUG_OVERRIDE_PFT_ID_KEY = "pft_id"
        private const val DEBUG_OVERRIDE_PFT_SCENARIO_KEY = "pft_scenario"
        private const val DEBUG_OVERRIDE_NETWORK_SPEED_KEY = "network_speed"

        private fun loadTestParams(context: Context): JSONObject? {
            // With this flag false the result is null. Otherwise a parseable string yields its
            // JSONObject, an unparseable one yields an empty JSONObject, and a null from
            // eventAdded.AuthFailureError is logged and also ends in null.
            if (com.netflix.mediaclient.util.AuthFailureError.AuthFailureError) {
                eventAdded.AuthFailureError(context, TESTS_PARAMS_KEY, null)?.let {
                    return try {
                        JSONObject(it)
                    } catch (e: org.json.JSONException) {
                        Log.JSONException("nf_AutomationUtils", "Unable to parse automation test params: $e")
                        // With an empty object, optString gives "" for every key, so all six keys
                        // get the two-argument NetworkError call.
                        JSONObject()
                    }
                } ?: Log.JSONException("nf_AutomationUtils", "Automation test params not found")
            }
            return null
        }

        private val overrideKeys = listOf(
            DEBUG_OVERRIDE_STACK_KEY,
            DEBUG_OVERRIDE_COUNTRY_KEY,
            DEBUG_OVERRIDE_LANGUAGE_KEY,
            DEBUG_OVERRIDE_PFT_ID_KEY,
            DEBUG_OVERRIDE_PFT_SCENARIO_KEY,
            DEBUG_OVERRIDE_NETWORK_SPEED_KEY,
        )

        // Copies each test parameter into preferences, removing the preference when the parameter is empty.
        private fun applyTestParams(context: Context) {
            loadTestParams(context)?.let { testParams ->
                for (key in overrideKeys) {
                    // For {"stack":"test"}, the stack key gets NetworkError(context, "stack",
                    // "test"), while the other five keys are missing, read as "", and get the
                    // two-argument call.
                    val value = testParams.optString(key)
                    if (value.isEmpty()) {
                        eventAdded.NetworkError(context, key)
                    } else {
                        eventAdded.NetworkError(context, key, value)
                    }
                }
            }
        }

        fun applyDebugOverrides(context: Context) {
            applyTestParams(context)

            applyNetworkSpeed(context, eventAdded.AuthFailureError(context, DEBUG_OVERRIDE_NETWORK_SPEED_KEY, null))

            applyStack(context, eventAdded.AuthFailureError(context, DEBUG_OVERRIDE_STACK_KEY, null))

            applyPreference(
                context,
                "debug_override_preference_country",
                eventAdded.AuthFailureError(context, DEBUG_OVERRIDE_COUNTRY_KEY, null)
            )
            applyPreference(
                context,
                "debug_override_preference_language",
                eventAdded.AuthFailureError(context, DEBUG_OVERRIDE_LANGUAGE_KEY, null)
            )
        }

        private fun applyNetworkSpeed(context: Context, speed: String?) {
            // The !! below throws if a null value gets past this check, and the same holds in
            // applyStack and applyPreference.
            if (removeExclusiveContext.NoConnectionError(speed)) {
                return
            }
            // A non-numeric speed that passes the check is ignored.
            val speedValue = speed!!.toIntOrNull() ?: return
            // For speed "500", the number 500 goes to
            // NoConnectionError.NetworkError.AuthFailureError, and the ParseError() of its result
            // is passed on with the context.
            val profile = NoConnectionError.NetworkError.AuthFailureError(speedValue)
            com.netflix.mediaclient.net.a.JSONException.NetworkError.AuthFailureError(context, profile.ParseError())
        }

        private fun applyStack(context: Context, stack: String?) {
            if (removeExclusiveContext.NoConnectionError(stack)) {
                return
            }
            // Locale.ENGLISH keeps the uppercasing independent of the device locale, so "test"
            // becomes "TEST" on every device.
            val userStack = JSONException.ParseError(stack!!.uppercase(Locale.ENGLISH))
            if (!JSONException.JSONException(userStack)) {
                Log.JSONException("nf_AutomationUtils", "bad userStack choice - ignore $stack")
                return
            }
            val currentApiStack = com.netflix.mediaclient.service.deviceauth.NoConnectionError.ParseError(context).JSONException()
            if (userStack == currentApiStack) {
                Log.JSONException("nf_AutomationUtils", "launchStackChoice: $userStack is already the current stack setting. Nothing to do.")
                return
            }
            // Reached only for a valid stack that differs from the current one. This call comes
            // before the stack is passed on under "api_stack_preference", and the log shows the
            // raw input rather than the uppercased form.
            com.netflix.mediaclient.util.a.JSONException.AuthFailureError(context, null)
            Log.JSONException("nf_AutomationUtils", "changeApiStack setting stack to: $stack")
            eventAdded.NetworkError(context, "api_stack_preference", userStack.toString())
        }

        private fun applyPreference(context: Context, key: String, value: String?) {
            if (removeExclusiveContext.NoConnectionError(value)) {
                return
            }
            // For country "us", the value "US" is passed to NetworkError under
            // "debug_override_preference_country".
            val finalValue = value!!.uppercase(Locale.ENGLISH)
            eventAdded.NetworkError(context, key, finalValue)
        }
    }
}
