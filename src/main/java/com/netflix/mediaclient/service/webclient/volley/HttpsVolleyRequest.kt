package com.netflix.mediaclient.service.webclient.volley

import com.android.volley.Response
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.NetflixDataRequest

/**
 * A direct HTTPS request: it goes through the network agent's queue without MSL. Before queueing
 * it, the agent gives it its timeout and the agents and endpoint registry a request may need.
 */
abstract class HttpsVolleyRequest(method: Int, url: String, errorListener: Response.ErrorListener?) :
    com.netflix.android.volley.Request<String>(method, url, errorListener), NetflixDataRequest {

    /** The device-auth agent, which holds the device's credentials. */
    protected var credentialRegistry: DeviceAuthAgent? = null
        private set

    /** The logging agent. */
    protected var loggingAgent: com.netflix.mediaclient.service.logging.ParseError? = null
        private set

    /** The user agent. */
    protected var userAgent: UserAgent? = null
        private set

    /** The API endpoint registry. */
    protected var endpointRegistry: com.netflix.mediaclient.service.webclient.NoConnectionError? = null
        private set

    /** Sets the timeout (as the retry policy). */
    fun AuthFailureError(timeout: com.netflix.msl.io.NoConnectionError) {
        setRetryPolicy(timeout)
    }

    fun NoConnectionError(registry: DeviceAuthAgent?) {
        credentialRegistry = registry
    }

    fun ParseError(agent: com.netflix.mediaclient.service.logging.ParseError?) {
        loggingAgent = agent
    }

    fun ParseError(agent: UserAgent?) {
        userAgent = agent
    }

    fun NoConnectionError(registry: com.netflix.mediaclient.service.webclient.NoConnectionError) {
        endpointRegistry = registry
    }

    /** The URL, to describe the request in logs. */
    fun NetworkError(): String? = url
}
