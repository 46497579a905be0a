/*
 * Declares a contract with two suspend request calls, each reporting success as Unit or a failure
 * from its own error family, plus a non-suspending report call. The families split failures into a
 * status code with an optional message, a caught Throwable and, in two of them, a timeout. The
 * toString overrides print short labels instead of class names.
 */
package com.netflix.games.c

import com.netflix.games.AuthFailureError

interface ParseError {

    interface NetworkError {
        data class NoConnectionError(private val statusCode: Int, private val message: String?) : NetworkError {
            override fun toString() = "Network(statusCode=$statusCode, message=$message)"
        }
        data class AuthFailureError(private val throwable: Throwable) : NetworkError {
            override fun toString() = "System(throwable=$throwable)"
        }
        object JSONException : NetworkError {
            override fun toString() = "Timeout"
        }
    }

    /**
     * Holds only the Throwable case, with no status or timeout variant.
     */
    interface SystemError {
        data class NetworkError(private val throwable: Throwable) : SystemError {
            override fun toString() = "System(throwable=$throwable)"
        }
    }

    interface JSONException {
        data class NetworkError(private val statusCode: Int, private val message: String?) : JSONException {
            override fun toString() = "Network(statusCode=$statusCode, message=$message)"
        }
        data class NoConnectionError(private val throwable: Throwable) : JSONException {
            override fun toString() = "System(throwable=$throwable)"
        }
        object AuthFailureError : JSONException {
            override fun toString() = "Timeout"
        }
    }

    suspend fun requestJson(msg: String): AuthFailureError<Unit, NetworkError>

    suspend fun requestAuth(msg: String): AuthFailureError<Unit, JSONException>


    fun reportNetwork(msg: com.netflix.games.c.AuthFailureError, thread: String): Any

}
