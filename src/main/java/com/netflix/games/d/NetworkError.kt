/*
 * Result of a player lookup: a success carrying a player map, or a failure carrying a status and a
 * message.
 */
package com.netflix.games.d

/**
 * Inside this interface, ParseError resolves to the nested enum, not to the package-level
 * ParseError.
 */
sealed interface NetworkError {
    fun JSONException(): ParseError
    fun NoConnectionError(): Map<String, ServerError>?
    fun ParseError(): String?
    enum class ParseError(private val code: Int) {
    OK(0),
    ERROR_UNKNOWN(1000),
    ERROR_LIMIT_EXCEEDED(1002),
    ERROR_NETWORK(1003),
    ERROR_PLATFORM_NOT_INITIALIZED(1004)
}
    /**
     * The status is always OK and the message is always null. Only the map varies.
     */
    data class JSONException(private val players: Map<String, ServerError>) : NetworkError {
        private val errorMessage: String? = null

        private val status: ParseError = ParseError.OK

        override fun NoConnectionError(): Map<String, ServerError> = players

        override fun JSONException(): ParseError = status

        override fun ParseError(): String? = errorMessage

        override fun toString(): String = "Success(players=$players)"
    }
    data class NoConnectionError(
        private val status: ParseError,
        private val errorMessage: String?
    ) : NetworkError {
        /**
         * Always null, because a failure carries no players.
         */
        private val players: Map<String, ServerError>? = null

        override fun JSONException(): ParseError = status

        override fun ParseError(): String? = errorMessage

        override fun NoConnectionError(): Map<String, ServerError>? = players

        override fun toString(): String = "Failure(status=$status, errorMessage=$errorMessage)"
    }
}
