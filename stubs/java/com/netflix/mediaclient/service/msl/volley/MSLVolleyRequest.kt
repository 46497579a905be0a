// Stand-in for the Volley request of the message-security layer (MSL): such a request runs itself
// instead of going through the HTTP stack. Plain here: no MSL message, no crypto, no tokens; the
// body is POSTed as plain HTTP to the request's URL with the request's headers (the profile GUID and
// other internal headers included), and the response body and headers come back.
package com.netflix.mediaclient.service.msl.volley

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.netflix.android.volley.AuthFailureError
import com.netflix.android.volley.ServerError
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

abstract class MSLVolleyRequest<T>(url: String, errorListener: Response.ErrorListener?) :
    com.netflix.android.volley.Request<T>(Method.POST, url, errorListener), NetflixDataRequest {

    /**
     * Sends the request and gives the response body and header fields. A response that is not a
     * success ends in a [ServerError] that carries it.
     */
    @Throws(IOException::class, AuthFailureError::class)
    open fun NetworkError(additionalHeaders: Map<String, String>?): com.netflix.mediaclient.util.valueOf {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            connection.useCaches = false
            connection.doInput = true
            val headers = HashMap<String, String>(volley { getHeaders() })
            if (additionalHeaders != null) {
                headers.putAll(additionalHeaders)
            }
            if (headers.keys.none { it.equals(CONTENT_TYPE, ignoreCase = true) }) {
                headers[CONTENT_TYPE] = bodyContentType
            }
            for ((name, value) in headers) {
                connection.setRequestProperty(name, value)
            }
            val body = volley { getBody() }
            if (body != null) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body) }
            }
            val statusCode = connection.responseCode
            val responseHeaders = connection.headerFields.filterKeys { it != null }
            if (statusCode !in 200..299) {
                val errorBody = connection.errorStream?.use { it.readBytes() } ?: ByteArray(0)
                val headerList = responseHeaders.flatMap { (name, values) -> values.map { com.android.volley.Header(name, it) } }
                throw ServerError(NetworkResponse(statusCode, errorBody, false, 0, headerList))
            }
            val bytes = connection.inputStream.use { it.readBytes() }
            return com.netflix.mediaclient.util.valueOf(bytes, responseHeaders)
        } finally {
            connection.disconnect()
        }
    }

    /** Runs a Volley hook, giving an auth failure under the fork's type. */
    private inline fun <R> volley(hook: () -> R): R =
        try {
            hook()
        } catch (e: AuthFailureError) {
            throw e
        } catch (e: com.android.volley.AuthFailureError) {
            throw AuthFailureError(e.message, e)
        }

    private companion object {
        private const val CONTENT_TYPE = "Content-Type"
    }
}
