/*
 * A sealed result type with two variants. AuthFailureError carries a player and always reports
 * status OK, while JSONException carries a status. Callers read NoConnectionError() for the status
 * and ParseError() for the player, which is nullable. Equality in each variant compares only the
 * one field that variant takes in its constructor.
 */
package com.netflix.games.d

sealed interface ServerError {
    fun NoConnectionError(): NetworkError
    fun ParseError(): ParseError?

    enum class NetworkError(private val code: Int) {
        OK(0),
        NOT_FOUND(1),
        UNAVAILABLE(2)
    }

    class JSONException(private val status: NetworkError): ServerError {
        private var player: ParseError? = null
        override fun NoConnectionError(): NetworkError = status
        override fun ParseError(): ParseError? = player

        /**
         * Only the status is compared, so two failures with the same status are equal; hashCode
         * uses the same field to stay consistent with equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JSONException) return false

            if (NoConnectionError() != other.NoConnectionError()) return false

            return true
        }

        override fun hashCode(): Int {
            return NoConnectionError().hashCode()
        }

        override fun toString(): String {
            return "Failure(status=${NoConnectionError()})"
        }
    }

    class AuthFailureError(
        private val player: ParseError
    ): ServerError {
        /**
         * Fixed at OK, so a success never reports another status; equality and hash rest on the
         * player alone.
         */
        private val status =  NetworkError.OK
        override fun ParseError(): ParseError = player
        override fun NoConnectionError(): NetworkError = status

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthFailureError) return false

            if (ParseError() != other.ParseError()) return false

            return true
        }

        override fun hashCode(): Int {
            return ParseError().hashCode()
        }

        override fun toString(): String {
            return "Success(player=${ParseError()})"
        }
    }
}
