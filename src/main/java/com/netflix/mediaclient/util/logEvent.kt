package com.netflix.mediaclient.util

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.volley.NoConnectionError
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object logEvent {
    /**
     * Given a VolleyError, returns a NetflixStatus object that represents the
     * client status associated with the error. A ServerError is mapped to
     * StatusCode.SERVER_ERROR.
     *
     * @param error The received VolleyError
     * @param statusCodeIn The status code used when no other one matches the error
     * @return A NetflixStatus object corresponding to the error
     */
    @JvmStatic
    fun JSONException(error: VolleyError, statusCodeIn: StatusCode?): NetflixStatus {
        var statusCode = statusCodeIn
        statusCode =
            if (error is ParsingException) {
                ParsingException.AuthFailureError(error.message)
            } else if (error is ParseException) {
                StatusCode.RESPONSE_PARSE_ERROR
            } else if (error is ServerError) {
                StatusCode.SERVER_ERROR
            } else if (error is NoConnectionError) {
                StatusCode.NO_CONNECTIVITY
            } else if (error is StatusCodeError) {
                error.JSONException()
            } else {
                AuthFailureError(error) ?: statusCode
            }
        Log.JSONException("nf_volleyutils", "getStatus statusCode: $statusCode")
        val status = NetflixStatus(statusCode)
        status.NetworkError(error)
        return status
    }

    @JvmStatic
    fun AuthFailureError(error: VolleyError): StatusCode? {
        val cause = error.cause
        var status = statusForCause(cause)
        if (status == null) {
            // Fall back to the cause of the cause
            status = statusForCause(cause?.cause)
        }
        return status
    }

    private fun statusForCause(cause: Throwable?): StatusCode? {
        return when (cause) {
            is UnknownHostException -> {
                StatusCode.NET_UNKNOWN_HOST_EXCEPTION
            }

            is ConnectException -> {
                StatusCode.NET_CONNECTION_EXCEPTION
            }

            is SocketTimeoutException -> {
                StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION
            }

            else -> null
        }
    }

    /**
     * Given an error response from an HTTP request being executed by an Apollo client
     * returns a [StatusCode] that indicates the cause.
     *
     * @param e the network exception thrown by the Apollo client
     */
    fun ParseError(e: ApolloNetworkException): StatusCode {
        // Use the status code of a wrapped StatusCodeError if there is one
        val cause = (e.platformCause as? IOException)?.cause
        var statusCode = (cause as? StatusCodeError)?.JSONException()
        if (statusCode == null) {
            statusCode = StatusCode.NET_GENERAL_NETWORK_ERROR
        }
        return statusCode
    }
}
