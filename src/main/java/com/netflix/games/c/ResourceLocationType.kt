/*
 * Declares two operations and the nested error types their callers can receive. AuthFailureError
 * has three shapes: a stateless singleton, a wrapper for a MessagingToken.AuthFailureError, and a
 * wrapper for a Throwable; NetworkError has one Throwable wrapper. The wrappers compare by their
 * wrapped value, like data classes.
 */
package com.netflix.games.c

interface ResourceLocationType {
    fun NetworkError(): Any

    fun ParseError(value: MessagingToken): Any

    interface AuthFailureError {
        object NetworkError : AuthFailureError

        /**
         * Equality and hash both come from the wrapped error alone, so two wrappers of equal
         * errors match as map keys or in assertions.
         */
        class NoConnectionError(private val error: MessagingToken.AuthFailureError) : AuthFailureError {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is NoConnectionError) {
                    return false
                }
                return error == other.error
            }

            override fun hashCode(): Int {
                return error.hashCode()
            }

            /**
             * The label printed here differs from the class name, so logs show ParseError(...) for
             * this type.
             */
            override fun toString(): String {
                return "ParseError(error=$error)"
            }
        }

        class AuthFailureError_2(private val throwable: Throwable) : AuthFailureError {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is AuthFailureError_2) {
                    return false
                }
                // Throwable does not override equals, so unless a subclass does, two wrappers
                // match only when they hold the same exception instance.
                return throwable == other.throwable
            }

            override fun hashCode(): Int {
                return throwable.hashCode()
            }

            override fun toString(): String {
                return "System(throwable=$throwable)"
            }
        }
    }

    interface NetworkError {
        class AuthFailureError(private val throwable: Throwable) : NetworkError {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is AuthFailureError) {
                    return false
                }
                return throwable == other.throwable
            }

            override fun hashCode(): Int {
                return throwable.hashCode()
            }

            override fun toString(): String {
                return "System(throwable=$throwable)"
            }
        }
    }
}
