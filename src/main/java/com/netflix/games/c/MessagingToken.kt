package com.netflix.games.c

import kotlin.jvm.JvmInline
import kotlin.jvm.JvmStatic

/**
 * Tokens can only be built through NetworkError, so a held value is never blank.
 */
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
                com.netflix.games.AuthFailureError.AuthFailureError(MessagingToken(value))
            }
    }

    sealed interface AuthFailureError {
        object ParseError : AuthFailureError {
            override fun toString() = "Blank"
        }
    }

}
