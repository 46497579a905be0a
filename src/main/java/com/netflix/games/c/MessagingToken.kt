/*
 * Wraps a push messaging token string. A token can only be obtained through the companion factory,
 * which refuses blank input, and a second helper renders a token for logs as its length alone.
 */
package com.netflix.games.c

import kotlin.jvm.JvmInline
import kotlin.jvm.JvmStatic

@JvmInline
value class MessagingToken private constructor(
    val value: String
) {

    override fun toString(): String = "MessagingToken(value=${value})"

    companion object {

        @JvmStatic
        fun NetworkError(
            value: String
        ): com.netflix.games.AuthFailureError<MessagingToken, AuthFailureError> =
            if (value.isBlank()) {
                com.netflix.games.AuthFailureError.NetworkError(AuthFailureError.ParseError)
            } else {
                com.netflix.games.AuthFailureError.AuthFailureError_2(MessagingToken(value))
            }

        /**
         * The token as it may appear in logs: its length only, never its characters.
         */
        @JvmStatic
        fun ParseError(value: String): String = "***(${value.length})"
    }

    sealed interface AuthFailureError {
        object ParseError : AuthFailureError {
            override fun toString() = "Blank"
        }
    }

}
