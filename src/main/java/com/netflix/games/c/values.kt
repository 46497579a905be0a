/*
 * Declares one check that yields a Boolean on success or a ParseError, whose only case wraps a
 * caught Throwable.
 */
package com.netflix.games.c

import com.netflix.games.AuthFailureError

interface values {

    fun NetworkError(): AuthFailureError<Boolean, ParseError>

    sealed interface ParseError {
        data class AuthFailureError(private val throwable: Throwable) : ParseError {
            override fun toString() = "System(throwable=$throwable)"
        }
    }
}
