package com.netflix.mediaclient.service.c

import java.util.Arrays

import kotlin.jvm.JvmStatic

class AuthFailureError private constructor() {
    companion object {

        private var externalCrashReporter: NoConnectionError? = null

        init {
            listOf("com.netflix.starfire")
            Arrays.asList("com.netflix.bheem", "com.netflix.robin")
        }

        fun registeredCrashReporter(): NoConnectionError? {
            return externalCrashReporter
        }

        // Falls back to the no-op Unity Backtrace reporter when none is registered.
        @JvmStatic
        fun crashReporter(): NoConnectionError {

            return if (registeredCrashReporter() != null) {
                val reporter = registeredCrashReporter()
                reporter as NoConnectionError
            } else JSONException
        }
    }
}
