/*
 * Routes app log calls to android.util.Log through one switch that, once turned off by disable(),
 * makes the level methods skip android.util.Log and return 0. Each level has a plain
 * tag-and-message form, and each but verbose has a vararg form that builds the message with
 * removeExclusiveContext.JSONException and hands it to the plain form. describeIntent, logIntent,
 * logLong and stackTraceOf build on these to dump an Intent, split long text and render a stack
 * trace. Nearly every call also steps the two shared counters, and the lower part of the object
 * exposes the same methods under the names callers use.
 */
package com.netflix.mediaclient

import android.content.Intent
import com.netflix.mediaclient.util.removeExclusiveContext
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object Log {
    /**
     * Logging switch that starts on. Only disable() writes it, so nothing in this object turns
     * logging back on once it is off.
     */
    private var enabled = true

    // Rolling counters; the parity checks below throw when they land on an unexpected value.
    private var flagSeed = 1
    /**
     * Both counters stay in 0..127: each assignment takes a non-negative sum modulo 128, and many
     * methods branch on whether that sum is even.
     */
    private var flagIndex = 0

    init {
        // Runs after the field initializers, so flagSeed is replaced at once: (0 + 79) % 128 = 79.
        flagSeed = (flagIndex + 79) % 128
    }

    @JvmStatic
    fun disable() {
        // With the initial flagSeed of 79, this sets flagIndex to (79 + 35) % 128 = 114.
        flagIndex = (flagSeed + 35) % 128
        enabled = false
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        // Reads the switch without changing it; only the counters move, before and after the read.
        flagIndex = (flagSeed + 105) % 128
        return enabled.also {
            flagIndex = (flagSeed + 97) % 128
        }
    }

    /**
     * Builds a multi-line text dump of an Intent's action, raw data URI, URL-decoded URI,
     * categories and extras. A missing data URI, category set or extras bundle becomes an empty
     * string.
     */
    private fun describeIntent(intent: Intent): String {
        val decodedUri =
            try {
                // URLDecoder throws IllegalArgumentException for a malformed percent escape. Each
                // catch then keeps the raw data string with the exception name in front, so a bad
                // URI does not stop the dump.
                if (intent.getDataString() != null) URLDecoder.decode(intent.getDataString(), "utf-8") else ""
            } catch (e: UnsupportedEncodingException) {
                "UnsupportedEncodingException: " + intent.getDataString()
            } catch (e: IllegalArgumentException) {
                "IllegalArgumentException: " + intent.getDataString()
            }
        val categories =
            if (intent.categories == null) {
                val next = flagIndex + 39
                flagSeed = next % 128
                if (next % 2 == 0) {
                    32 / 0
                }
                ""
            } else {
                intent.categories.toString()
            }
        val extras =
            if (intent.extras == null) {
                flagSeed = (flagIndex + 59) % 128
                ""
            } else {
                val value = intent.extras.toString()
                flagSeed = (flagIndex + 35) % 128
                value
            }
        // trimIndent drops the blank first and last lines and the shared leading indent, so the
        // text starts with "Intent" and each field sits four spaces in.
        return """
            Intent
                action: ${intent.getAction()}
                uri: ${intent.getDataString()}
                decodedUri: $decodedUri
                categories: $categories
                extras: $extras
        """.trimIndent()
    }

    /**
     * Returns the result of android.util.Log.v when the switch is on and 0 otherwise. The other
     * two-argument level methods follow the same pattern with their own android.util.Log call.
     */
    @JvmStatic
    fun verbose(tag: String?, msg: String): Int {
        flagIndex = (flagSeed + 79) % 128
        return if (enabled) {
            android.util.Log.v(tag, msg).also {
                flagIndex = (flagSeed + 71) % 128
            }
        } else {
            0
        }
    }

    /**
     * Hands msg and args to removeExclusiveContext.JSONException and logs the returned string
     * through the two-argument verbose, which checks the switch. The string is built even when
     * logging is off.
     */
    @JvmStatic
    fun verbose(tag: String?, msg: String, vararg args: Any?): Int {
        val next = flagSeed + 49
        flagIndex = next % 128
        val result = verbose(tag, removeExclusiveContext.JSONException(msg, *args))
        if (next % 2 != 0) {
            null as Array<Any?>
        }
        return result.also {
            val after = flagSeed + 17
            flagIndex = after % 128
            if (after % 2 != 0) {
                97 / 0
            }
        }
    }

    /**
     * Passes the throwable to android.util.Log.v, which writes its stack trace after the message;
     * a null message is handed on as is.
     */
    @JvmStatic
    fun verbose(
        tag: String?,
        throwable: Throwable,
        message: String?,
    ): Int {
        flagIndex = (flagSeed + 51) % 128
        return if (enabled) {
            val next = flagIndex + 91
            flagSeed = next % 128
            android.util.Log.v(tag, message, throwable).also {
                if (next % 2 == 0) {
                    29 / 0
                }
            }
        } else {
            val next = flagSeed + 21
            flagIndex = next % 128
            if (next % 2 != 0) {
                null as Array<Any?>
            }
            0
        }
    }

    /**
     * The switch is checked before any android.util.Log call, and a disabled call still moves
     * flagSeed.
     */
    @JvmStatic
    fun debug(tag: String?, msg: String): Int {
        flagSeed = (flagIndex + 49) % 128
        if (!enabled) {
            return 0
        }
        val next = flagIndex + 75
        flagSeed = next % 128
        return android.util.Log.d(tag, msg).also {
            if (next % 2 == 0) {
                86 / 0
            }
        }
    }

    @JvmStatic
    fun debug(
        tag: String?,
        throwable: Throwable,
        message: String?,
    ): Int {
        flagIndex = (flagSeed + 43) % 128
        return if (enabled) {
            flagSeed = (flagIndex + 117) % 128
            android.util.Log.d(tag, message, throwable)
        } else {
            0
        }
    }

    /**
     * Same shape as the vararg verbose, ending in the two-argument debug.
     */
    @JvmStatic
    fun debug(tag: String?, format: String, vararg args: Any?): Int {
        flagSeed = (flagIndex + 103) % 128
        return debug(tag, removeExclusiveContext.JSONException(format, *args)).also {
            flagSeed = (flagIndex + 53) % 128
        }
    }

    /**
     * Writes two debug entries under one tag: the caller's message first, then the Intent dump.
     * describeIntent runs before debug checks the switch, so the dump is built even when logging
     * is off.
     */
    @JvmStatic
    fun logIntent(
        tag: String?,
        msg: String,
        intent: Intent,
    ) {
        val next = flagIndex + 57
        flagSeed = next % 128
        if (next % 2 == 0) {
            debug(tag, msg)
            debug(tag, describeIntent(intent))
            null as Array<Any?>
        } else {
            debug(tag, msg)
            debug(tag, describeIntent(intent))
        }
    }

    @JvmStatic
    fun info(tag: String?, msg: String): Int {
        flagSeed = (flagIndex + 73) % 128
        return if (enabled) {
            android.util.Log.i(tag, msg)
        } else {
            val next = flagIndex + 41
            flagSeed = next % 128
            if (next % 2 == 0) {
                null as Array<Any?>
            }
            0
        }
    }

    /**
     * Formats through removeExclusiveContext.JSONException and returns the result of the
     * two-argument info on either branch.
     */
    @JvmStatic
    fun info(tag: String?, msg: String, vararg args: Any?): Int {
        val next = flagIndex + 85
        flagSeed = next % 128
        return if (next % 2 == 0) {
            info(tag, removeExclusiveContext.JSONException(msg, *args)).also { 70 / 0 }
        } else {
            info(tag, removeExclusiveContext.JSONException(msg, *args))
        }
    }

    /**
     * Steps the counters before the switch check, so that step runs whether logging is on or off.
     */
    @JvmStatic
    fun info(
        tag: String?,
        throwable: Throwable,
        message: String?,
    ): Int {
        val next = flagSeed + 67
        flagIndex = next % 128
        if (next % 2 != 0) {
            null as Array<Any?>
        }
        if (!enabled) {
            return 0
        }
        return android.util.Log.i(tag, message, throwable).also {
            flagSeed = (flagIndex + 53) % 128
        }
    }

    /**
     * Expression body: the if picks between the result of android.util.Log.w and 0, and each
     * branch steps flagSeed from flagIndex with its own constant.
     */
    @JvmStatic
    fun warn(tag: String?, msg: String): Int =
        if (enabled) {
            val next = flagIndex + 89
            flagSeed = next % 128
            android.util.Log.w(tag, msg).also {
                if (next % 2 == 0) {
                    15 / 0
                }
            }
        } else {
            flagSeed = (flagIndex + 83) % 128
            0
        }

    @JvmStatic
    fun warn(tag: String?, msg: String, vararg args: Any?): Int {
        flagIndex = (flagSeed + 117) % 128
        return warn(tag, removeExclusiveContext.JSONException(msg, *args)).also {
            flagSeed = (flagIndex + 79) % 128
        }
    }

    /**
     * The first parity step runs before the switch check, so it applies even with logging off; the
     * second runs only when logging is on.
     */
    @JvmStatic
    fun warn(
        tag: String?,
        throwable: Throwable,
        message: String?,
    ): Int {
        val next = flagIndex + 29
        flagSeed = next % 128
        if (next % 2 == 0) {
            14 / 0
        }
        if (!enabled) {
            return 0
        }
        val after = flagIndex + 59
        flagSeed = after % 128
        return if (after % 2 == 0) {
            android.util.Log.w(tag, message, throwable).also { 39 / 0 }
        } else {
            android.util.Log.w(tag, message, throwable)
        }
    }

    /**
     * Keeps the result of android.util.Log.e in a local so both counter steps can run after the
     * write, before it is returned.
     */
    @JvmStatic
    fun error(tag: String?, msg: String): Int {
        flagIndex = (flagSeed + 15) % 128
        if (!enabled) {
            return 0
        }
        val next = flagIndex + 45
        flagSeed = next % 128
        val result = android.util.Log.e(tag, msg)
        if (next % 2 == 0) {
            32 / 0
        }
        val after = flagSeed + 53
        flagIndex = after % 128
        if (after % 2 != 0) {
            10 / 0
        }
        return result
    }

    @JvmStatic
    fun error(
        tag: String?,
        throwable: Throwable,
        message: String?,
    ): Int {
        flagIndex = (flagSeed + 115) % 128
        return if (enabled) {
            val next = flagIndex + 11
            flagSeed = next % 128
            android.util.Log.e(tag, message, throwable).also {
                if (next % 2 == 0) {
                    44 / 0
                }
            }
        } else {
            0
        }
    }

    /**
     * Formats with removeExclusiveContext.JSONException and returns the result of the two-argument
     * error.
     */
    @JvmStatic
    fun error(
        tag: String?,
        msg: String,
        vararg args: Any?,
    ): Int {
        flagIndex = (flagSeed + 117) % 128
        return error(tag, removeExclusiveContext.JSONException(msg, *args)).also {
            val next = flagSeed + 39
            flagIndex = next % 128
            if (next % 2 != 0) {
                null as Array<Any?>
            }
        }
    }

    /**
     * Same as the formatted error above but keeps the throwable, ending in error(tag, throwable,
     * message) so the stack trace is logged too.
     */
    @JvmStatic
    fun error(
        tag: String?,
        throwable: Throwable,
        msg: String,
        vararg args: Any?,
    ): Int {
        flagIndex = (flagSeed + 97) % 128
        return error(tag, throwable, removeExclusiveContext.JSONException(msg, *args)).also {
            val next = flagIndex + 23
            flagSeed = next % 128
            if (next % 2 == 0) {
                85 / 0
            }
        }
    }

    /**
     * Logs at error level with "Exception msg: " plus the exception's message, which becomes the
     * text "null" when the message is null. The empty argument array selects the throwable vararg
     * overload.
     */
    @JvmStatic
    fun logException(
        tag: String?,
        exception: Exception,
    ) {
        error(tag, exception, "Exception msg: " + exception.message, *arrayOf<Any?>())
        val next = flagIndex + 33
        flagSeed = next % 128
        if (next % 2 == 0) {
            86 / 0
        }
    }

    // Splits long messages into 4000-character chunks.
    @JvmStatic
    fun logLong(tag: String?, str: String?) {
        val next = flagIndex + 95
        flagSeed = next % 128
        if (next % 2 == 0) {
            45 / 0
        }
        // A null string logs nothing and returns after a counter step.
        if (str == null) {
            flagSeed = (flagIndex + 67) % 128
            return
        }
        // Text of up to 4000 characters goes out as one verbose entry, so it is dropped when the
        // switch is off.
        if (str.length <= 4000) {
            verbose(tag, msg = str)
        } else {
            // For 9000 characters limit is 2, so the loop runs i = 0, 1, 2 and logs 0..4000, then
            // 4000..8000, then the rest from 8000.
            val limit: Int = str.length / 4000
            for (i in 0..limit) {
                // A chunk whose end would reach or pass the length takes everything from its start
                // instead of a fixed 4000 characters.
                if (i * 4000 + 4000 >= str.length) {
                    verbose(tag, str.substring(i * 4000)).also {
                        flagIndex = (flagSeed + 47) % 128
                    }
                } else {
                    verbose(tag, str.substring(i * 4000, i * 4000 + 4000))
                }
                // The counter step between chunks is skipped after the last pass.
                if (i != limit) {
                    flagSeed = (flagIndex + 63) % 128
                }
            }
        }
        flagIndex = (flagSeed + 99) % 128
    }

    /**
     * Null gives an empty string; otherwise android.util.Log.getStackTraceString renders the
     * throwable with its causes.
     */
    @JvmStatic
    fun stackTraceOf(t: Throwable?): String {
        flagIndex = (flagSeed + 59) % 128
        return if (t == null) {
            ""
        } else {
            android.util.Log.getStackTraceString(t).also {
                val next = flagSeed + 99
                flagIndex = next % 128
                if (next % 2 != 0) {
                    null as Array<Any?>
                }
            }
        }
    }

    // The names the callers use. Levels: JSONException = verbose, NoConnectionError = debug,
    // AuthFailureError = info, NetworkError = warn, ParseError = error; NoConnectionError() tells
    // whether logging is on, NoConnectionError(Throwable) gives a stack trace as text and
    // ParseError(tag, msg, Intent) is logIntent.
    // d/i/e/w/v/getStackTraceString are the android.util.Log names.
    @JvmStatic
    fun JSONException(tag: String?, msg: String): Int = verbose(tag, msg)

    /**
     * Each alias only forwards, so the switch check and counter steps come from the method it
     * calls.
     */
    @JvmStatic
    fun JSONException(tag: String?, msg: String, vararg args: Any?): Int = verbose(tag, msg, *args)

    @JvmStatic
    fun NoConnectionError(): Boolean = isEnabled()

    @JvmStatic
    fun NoConnectionError(t: Throwable?): String = stackTraceOf(t)

    @JvmStatic
    fun NoConnectionError(tag: String?, msg: String): Int = debug(tag, msg)

    @JvmStatic
    fun NoConnectionError(tag: String?, msg: String, vararg args: Any?): Int = debug(tag, msg, *args)

    @JvmStatic
    fun AuthFailureError(tag: String?, msg: String): Int = info(tag, msg)

    @JvmStatic
    fun AuthFailureError(tag: String?, throwable: Throwable, message: String?): Int = info(tag, throwable, message)

    @JvmStatic
    fun AuthFailureError(tag: String?, msg: String, vararg args: Any?): Int = info(tag, msg, *args)

    @JvmStatic
    fun NetworkError(tag: String?, msg: String): Int = warn(tag, msg)

    @JvmStatic
    fun NetworkError(tag: String?, throwable: Throwable, message: String?): Int = warn(tag, throwable, message)

    @JvmStatic
    fun ParseError(tag: String?, msg: String): Int = error(tag, msg)

    @JvmStatic
    fun ParseError(tag: String?, throwable: Throwable, message: String?): Int = error(tag, throwable, message)

    @JvmStatic
    fun ParseError(tag: String?, msg: String, vararg args: Any?): Int = error(tag, msg, *args)

    /**
     * Returns Unit, unlike the other ParseError forms, because logIntent returns nothing.
     */
    @JvmStatic
    fun ParseError(tag: String?, msg: String, intent: Intent) = logIntent(tag, msg, intent)

    @JvmStatic
    fun v(tag: String?, msg: String): Int = verbose(tag, msg)

    @JvmStatic
    fun d(tag: String?, msg: String): Int = debug(tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: String): Int = info(tag, msg)

    @JvmStatic
    fun w(tag: String?, msg: String): Int = warn(tag, msg)

    @JvmStatic
    fun e(tag: String?, msg: String): Int = error(tag, msg)

    /**
     * Only error gets a one-letter throwable form here.
     */
    @JvmStatic
    fun e(tag: String?, throwable: Throwable, message: String?): Int = error(tag, throwable, message)

    @JvmStatic
    fun getStackTraceString(t: Throwable?): String = stackTraceOf(t)
}
