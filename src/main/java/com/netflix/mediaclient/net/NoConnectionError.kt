package com.netflix.mediaclient.net

import com.netflix.android.volley.JSONException
import com.netflix.android.volley.Logger
import com.netflix.mediaclient.Log
import java.net.HttpURLConnection
import java.net.URL

/**
 * Network manager: builds the request queues of the network agent and opens the HTTP
 * connections its network stacks use.
 */
class NoConnectionError {
    /**
     * A request queue over the cache and the network, with [THREAD_POOL_SIZE] dispatchers; not
     * started yet.
     */
    fun ParseError(cache: JSONException, network: com.android.volley.Network, name: String): Logger {
        Log.JSONException(TAG, "creating request queue $name")
        return Logger(cache, network, THREAD_POOL_SIZE)
    }

    /**
     * A connection to the URL; http and https URLs only.
     */
    fun NetworkError(url: URL): HttpURLConnection {
        val connection = url.openConnection()
        return connection as? HttpURLConnection
            ?: throw IllegalArgumentException("Not an HTTP URL: $url")
    }

    private companion object {
        const val TAG = "nf_network_manager"
        const val THREAD_POOL_SIZE = 4
    }
}
