package com.netflix.games.d

/** Fetches the players for a set of ids.
 */
interface PlayerFetcher {
    /**
     * Duplicate ids cannot be passed because they arrive as a Set. The result holds either a
     * NetworkError or a FetchError.
     */
    suspend fun fetch(playerIds: Set<Request.ResourceLocationType>
    ): com.netflix.games.AuthFailureError<out NetworkError, out FetchError>

    /** Failure types of an `PlayerFetcher`.
     */
    sealed interface FetchError {

        /**
         * The device is offline.
         */
        data object Offline : FetchError

        /** The fetch request timed out.
         */
        data object Timeout : FetchError

        /** A failure reported by the server, with its status code and message.
         */
        data class Network(val statusCode: Int, val message: String?) : FetchError

        /**
         * An exception thrown while fetching.
         */
        data class System(val throwable: Throwable) : FetchError
    }
}
