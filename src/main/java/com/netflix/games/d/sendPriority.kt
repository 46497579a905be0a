package com.netflix.games.d

/**
 * Where the current player comes from: the current profile of the signed-in account.
 */
interface sendPriority {
    /**
     * The current player, or why there is none.
     */
    fun NetworkError(): com.netflix.games.AuthFailureError<ParseError, NetworkError>

    sealed interface NetworkError {
        /**
         * No profile is selected.
         */
        sealed interface AuthFailureError : NetworkError {
            object NetworkError : AuthFailureError {
                override fun toString(): String = "NoProfile"
            }
        }

        /**
         * The profile lacks a value the player needs.
         */
        data class NetworkError_2(private val throwable: Throwable) : NetworkError {
            override fun toString(): String = "System(throwable=$throwable)"
        }
    }
}
