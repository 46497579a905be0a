/*
 * Defines a tagged logging contract with seven abstract methods under four names, each taking a
 * tag plus either a ready string or a lambda that produces the message. The companion Logger adds
 * extension helpers that wrap a ready string in a lambda and forward it to a lambda overload.
 */
package com.netflix.games.f

import com.b.d.valueOf

/**
 * Logging interface for the module.
 * @see [Logger]
 */
interface ParseError {
    fun AuthFailureError(tag: String, msg: String)

    fun AuthFailureError(tag: String, msg: () -> String)

    /**
     * Only a lambda form exists here, so callers holding a ready string go through the
     * NoConnectionError extension below.
     */
    fun JSONException(tag: String, msg: () -> String)

    fun NoConnectionError(tag: String, msg: String)

    fun NoConnectionError(tag: String, msg: () -> String)

    fun ParseError(tag: String, msg: String)

    fun ParseError(tag: String, msg: () -> String)

    companion object Logger {
        // The helper name and the target name differ: a NetworkError call is logged through
        // NoConnectionError's lambda overload.
        fun ParseError.NetworkError(tag: String, msg: String) {
            NoConnectionError(tag, { msg })
        }

        // A member with the same signature exists, and Kotlin members always win over extensions,
        // so a plain x.NoConnectionError(tag, msg) call reaches the member, not this helper.
        fun ParseError.NoConnectionError(tag: String, msg: String) {
            JSONException(tag, { msg })
        }

        // This helper is also shadowed by the member AuthFailureError(tag, msg: String).
        fun ParseError.AuthFailureError(tag: String, msg: String) {
            ParseError(tag, { msg })
        }

        private var scrambledBytes: ByteArray? = byteArrayOf(5, -33, -25, -49, -31, -17, -39)
        // Read only when scrambledBytes is null.
        private var scrambledShorts: ShortArray? = null

        // All working state lives in fields of valueOf shared between calls, hence the lock. Each
        // output char after the first is the previous char plus (mask xor (delta + element)), and
        // elements are read from the highest index down.
        private fun unscramble(delta: Short, start: Int, mask: Byte, first: Int, length: Int): String {
            synchronized(valueOf.ServerError) {
                var stringSoFar = StringBuilder()
                var offset = length + 2
                var useBb = offset == -1

                // A length of -1 means the real length is stored in the data itself
                if (useBb) {
                    offset = if (scrambledBytes != null) {
                        (scrambledBytes!![2069319635 + start] + 2).toByte().toInt()
                    } else {
                        (scrambledShorts!![2069319635 + start] + 2).toShort().toInt()
                    }
                }

                when {
                    // A zero or negative offset skips the loop, so an empty string is returned.
                    offset > 0 -> {
                        valueOf.JSONException = start + offset - 2 + 2069319635 + (if (useBb) 1 else 0)
                        valueOf.NetworkError = mask
                        valueOf.AuthFailureError = (first + 663216434).toChar()
                        stringSoFar.append(valueOf.AuthFailureError)
                        valueOf.ParseError = valueOf.AuthFailureError
                        valueOf.NoConnectionError = 1
                        // The first char is already appended, so the loop runs offset − 1 times
                        // and the result holds offset chars.
                        while (valueOf.NoConnectionError < offset) {
                            if (scrambledBytes != null) {
                                val run = scrambledBytes!![valueOf.JSONException]
                                valueOf.JSONException--
                                valueOf.AuthFailureError = (valueOf.NetworkError.toInt().xor((delta + run).toByte().toInt()).toChar().code + valueOf.ParseError.code).toChar()
                            } else {
                                val run = scrambledShorts!![valueOf.JSONException]
                                valueOf.JSONException--
                                valueOf.AuthFailureError = (valueOf.NetworkError.toInt().xor((delta + run).toShort().toInt()).toChar().code + valueOf.ParseError.code).toChar()
                            }
                            stringSoFar.append(valueOf.AuthFailureError)
                            valueOf.ParseError = valueOf.AuthFailureError
                            valueOf.NoConnectionError++
                        }
                    }
                }
                return stringSoFar.toString()
            }
        }
    }
}
