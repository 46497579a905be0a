package com.netflix.mediaclient.service.deviceauth.a

import com.netflix.mediaclient.StatusCode

/**
 * Helpers for showing a status code to the user.
 */
object TimeoutError {
    /**
     * Whether the code is one of the network failures.
     */
    @JvmStatic
    fun NetworkError(statusCode: StatusCode): Boolean = when (statusCode) {
        StatusCode.NETWORK_ERROR,
        StatusCode.NO_CONNECTIVITY,
        StatusCode.NET_UNKNOWN_HOST_EXCEPTION,
        StatusCode.NET_CONNECTION_EXCEPTION,
        StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION,
        StatusCode.NET_GENERAL_NETWORK_ERROR -> true
        else -> false
    }

    /**
     * The code as the error texts show it.
     */
    @JvmStatic
    fun AuthFailureError(statusCode: StatusCode): String = statusCode.NetworkError().toString()
}
