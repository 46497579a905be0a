package com.netflix.games

/**
 * The result of a call that can fail without throwing: either a success value (AuthFailureError_2)
 * or a failure value (NetworkError). The helper functions below unwrap and combine such results.
 */
sealed class AuthFailureError<out A, out X> {

    data class AuthFailureError_2<out A>(private val value: A) : AuthFailureError<A, Nothing>() {
        fun ParseError(): A = value

        override fun toString(): String = "Success(value=$value)"
    }

    data class NetworkError<out X>(private val error: X) : AuthFailureError<Nothing, X>() {
        fun AuthFailureError(): X = error

        override fun toString(): String = "Failure(error=$error)"
    }
}

/**
 * The success value, or null for a failure.
 */
fun <A, X> JSONException(either: AuthFailureError<A, X>): A? =
    when (either) {
        is AuthFailureError.AuthFailureError_2 -> either.ParseError()
        is AuthFailureError.NetworkError -> null
    }

/**
 * The success value; a failure throws IllegalArgumentException naming the failure value.
 */
fun <A, X> NetworkError(either: AuthFailureError<A, X>): A =
    when (either) {
        is AuthFailureError.AuthFailureError_2 -> either.ParseError()
        is AuthFailureError.NetworkError -> throw IllegalArgumentException(either.AuthFailureError().toString())
    }

/**
 * All success values in order, or the first failure.
 */
fun <A, X> ParseError(eithers: List<AuthFailureError<A, X>>): AuthFailureError<List<A>, X> {
    val values = ArrayList<A>(eithers.size)
    for (either in eithers) {
        when (either) {
            is AuthFailureError.AuthFailureError_2 -> values.add(either.ParseError())
            is AuthFailureError.NetworkError -> return either
        }
    }
    return AuthFailureError.AuthFailureError_2(values)
}

/**
 * The success value, or the value mapFailure gives for the failure.
 */
inline fun <A, X> NoConnectionError(either: AuthFailureError<A, X>, mapFailure: (X) -> A): A =
    when (either) {
        is AuthFailureError.AuthFailureError_2 -> either.ParseError()
        is AuthFailureError.NetworkError -> mapFailure(either.AuthFailureError())
    }
