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

        /**
         * The game's reporter, returned by crashReporter() from now on.
         */
        @JvmStatic
        fun registerCrashReporter(crashReporter: NoConnectionError) {
            externalCrashReporter = crashReporter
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
