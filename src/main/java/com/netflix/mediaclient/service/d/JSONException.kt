/*
 * Sends data requests through a request queue that EventSender builds, together with a GraphQL
 * repository and, behind a flag, a network speed limit. MSL requests wait in pendingRequests until
 * the MSL agent reports ready, and the ready listener then resubmits them through
 * AuthFailureError(request). Direct HTTPS requests get a timeout and several agents attached
 * before they are queued. EventSender must run before any submit or ParseError() call, because
 * requestQueue and graphQlRepo stay null until then and both paths throw on null.
 */
package com.netflix.mediaclient.service.d

import android.content.Context
import com.netflix.android.volley.Logger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.volley.HttpsVolleyRequest
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.mediaclient.util.eventAdded
import com.netflix.mediaclient.util.removeExclusiveContext
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import io.reactivex.Observable
import io.reactivex.Observer
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.Collections

/**
 * Network agent that sends MSL and direct data requests through its request queue.
 */
internal class JSONException(clientContext: PlatformClientContext, dependencies: List<String>, private val networkManager: com.netflix.mediaclient.net.NoConnectionError) : com.netflix.mediaclient.service.ParseError(clientContext, dependencies), NetworkError {

    /**
     * Built from the client context. values() returns it, its URI configures GraphQL, and every
     * direct request gets it attached.
     */
    private val apiEndpointRegistry: com.netflix.mediaclient.service.deviceauth.NoConnectionError = com.netflix.mediaclient.service.deviceauth.NoConnectionError(clientContext)

    /**
     * Holds MSL requests submitted before the MSL agent was ready. External locking on the list
     * uses the same monitor as the wrapper's own methods.
     */
    private val pendingRequests: MutableList<MSLVolleyRequest<*>> = Collections.synchronizedList(ArrayList())
    private val agentReadyListener: AgentReadyListener<Agent> = object : AgentReadyListener<Agent> {
        override fun onReady(agent: Agent) {
            // The list is copied and cleared under the lock, and resubmission runs outside it. A
            // request that is still not ready can then be added back without mutating the list
            // being iterated.
            val held: List<MSLVolleyRequest<*>> = synchronized(pendingRequests) {
                ArrayList(pendingRequests).also { pendingRequests.clear() }
            }
            for (request: MSLVolleyRequest<*> in held) {
                // Calls the outer submit method, which returns false and holds the request again
                // if the agent is not ready.
                AuthFailureError(request)
            }
        }

        override fun onFailed() {
            // Held requests are discarded, not resubmitted.
            synchronized(pendingRequests) { pendingRequests.clear() }
        }
    }
    /**
     * Null until EventSender finishes. Submitting before then throws a NullPointerException at the
     * !! dereference.
     */
    private var requestQueue: Logger? = null
    private var graphQlRepo: com.netflix.nfgsdk.internal.graphql.e.NoConnectionError? = null

    override fun values(): com.netflix.mediaclient.service.webclient.NoConnectionError = apiEndpointRegistry

    override fun `Request$ResourceLocationType`(): com.netflix.mediaclient.net.NoConnectionError = networkManager

    @Throws(KeyManagementException::class, KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    override fun EventSender() {
        Log.JSONException(TAG, "DataRequestSenderImpl starting doInit.")
        // The whole speed-control block is skipped unless this flag is set.
        if (com.netflix.mediaclient.util.AuthFailureError.AuthFailureError) {
            // Throttle the network speed to the value selected in the debug settings
            Log.JSONException(TAG, "setControlNetworkSpeed true")

            com.netflix.android.volley.b.NoConnectionError.AuthFailureError()
            val speedControl =
                com.netflix.mediaclient.net.a.JSONException.NetworkError
            val context: Context = JSONException().JSONException()
            // Reads the stored limit under debug_network_speed_key, using NoLimit's value as the
            // default. It is then mapped to an index and from the index to a bits-per-second
            // value.
            val limit = eventAdded.JSONException(
                context,
                "debug_network_speed_key",
                com.netflix.mediaclient.net.a.NoConnectionError.NoLimit.ParseError()
            )
            val speedIndex =
                com.netflix.mediaclient.net.a.NoConnectionError.NetworkError.AuthFailureError(limit)
                    .ParseError()
            val speedInBitsPerSecond: Long =
                com.netflix.mediaclient.net.a.NoConnectionError.NetworkError.AuthFailureError(speedIndex)
                    .JSONException()

            Log.JSONException(
                "nf_networkSpeedControl",
                "selected speedInBitsPerSecond = $speedInBitsPerSecond"
            )
            com.netflix.android.volley.b.AuthFailureError.AuthFailureError(speedInBitsPerSecond)
        }

        // The registry's URI, as a string, configures the GraphQL client together with this agent.
        val graphQLApiUri = apiEndpointRegistry.AuthFailureError().toString()
        val graphQLConfiguration: com.netflix.nfgsdk.internal.graphql.e.a.JSONException =
            com.netflix.mediaclient.util.l10n.NetworkError(graphQLApiUri, this)
        // The repository receives an AuthFailureError_2 instance, whose subscriptions only log.
        graphQlRepo = com.netflix.nfgsdk.internal.graphql.impl.NetworkError(
            com.netflix.nfgsdk.internal.graphql.impl.d.NetworkError(graphQLConfiguration),
            JSONException.AuthFailureError_2()
        )

        // Throws if no MSL agent is returned. The listener registered next is what later drains
        // pendingRequests.
        val agent = this.a_().NoConnectionError(com.netflix.mediaclient.service.msl.JSONException::class.java)!!
        agent.NoConnectionError(agentReadyListener)

        // Create the request queue.
        Log.JSONException(TAG, "Creating data request queue with threadPoolsize of 4")

        // The queue is tagged "msl" and wrapped with a network component that receives TIMEOUT_MS.
        val queue = networkManager.ParseError(
            com.netflix.android.volley.b.valueOf() as com.netflix.android.volley.JSONException,
            com.netflix.mediaclient.service.d.ParseError(
                JSONException().JSONException(),
                com.netflix.mediaclient.service.msl.volley.NoConnectionError(
                    JSONException().JSONException(), networkManager,
                    TIMEOUT_MS
                )
            ),
            "msl"
        )
        // This is called before the queue is stored in requestQueue, so submitters only ever see a
        // queue after this call.
        queue.ParseError()
        requestQueue = queue
        Log.JSONException(TAG, "DataRequestSenderImpl doInit completed.")
        ParseError(com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
    }

    override fun AuthFailureError(): String = "network"

    @Synchronized
    override fun AuthFailureError(dataRequest: NetflixDataRequest?): Boolean {
        if (dataRequest == null) {
            Log.NetworkError(TAG, "Request is null!")
            return false
        }

        // MSL requests are kept until the MSL agent is ready
        if (dataRequest is MSLVolleyRequest<*>) {
            val request: MSLVolleyRequest<*> = dataRequest
            val agent = this.a_().NoConnectionError(com.netflix.mediaclient.service.msl.JSONException::class.java)!!
            if (!agent.valueOf()) {
                Log.NetworkError(TAG, "MSL agent is not ready, save request")
                // The request stays here until onReady resubmits it or onFailed drops it.
                pendingRequests.add(request)
                return false
            }
            Log.JSONException(TAG, StringBuilder().apply {
                append("Adding MSL request ").append(describe(request))
                append(" to queue...")
            }.toString())
            val profileGuid = profileGuid(request)
            // A null or empty GUID skips the agent check. For example, any request that is not a
            // NetflixApolloMslVolleyRequest yields null and goes straight on. A GUID the agent
            // rejects drops the request without holding it.
            if (!profileGuid.isNullOrEmpty() && !agent.ParseError(profileGuid)) {
                return false
            }
            // The agent is handed the request before it is queued.
            agent.JSONException(request)
            requestQueue!!.NoConnectionError(request)
            return true
        }

        // Direct (non-MSL) requests go straight to the queue
        if (dataRequest is HttpsVolleyRequest) {
            val request = dataRequest
            Log.JSONException(TAG, StringBuilder().apply {
                append("Adding direct request ").append(describe(request))
                append(" to queue...")
            }.toString())
            val userCredentialRegistry = this.a_().NoConnectionError(DeviceAuthAgent::class.java)
            val loggingAgent = this.a_().NoConnectionError(com.netflix.mediaclient.service.logging.ParseError::class.java)
            val userAgent = this.a_().NoConnectionError(UserAgent::class.java)
            Log.JSONException(
                TAG,
                StringBuilder().append("Setting default timeout value for data")
                    .append(" request to ").append(TIMEOUT_MS)
                    .append(" ms").toString()
            )
            // Each direct request gets a 10000 ms timeout.
            request.AuthFailureError(com.netflix.msl.io.NoConnectionError(TIMEOUT_MS))
            // These three lookups have no null check, unlike the MSL agent lookup, so a missing
            // agent is passed on as null.
            request.NoConnectionError(userCredentialRegistry)
            request.ParseError(loggingAgent)
            request.ParseError(userAgent)
            request.NoConnectionError(apiEndpointRegistry as com.netflix.mediaclient.service.webclient.NoConnectionError)
            requestQueue!!.NoConnectionError(request)
            return true
        }
        // Any request type other than MSLVolleyRequest or HttpsVolleyRequest is rejected here,
        // after the null check.
        throw IllegalStateException("Not supported implementation of " + NetflixDataRequest::class.java.getSimpleName() + ": " + dataRequest.javaClass.simpleName)
    }

    /**
     * Throws if called before EventSender has built the repository.
     */
    override fun ParseError(): com.netflix.nfgsdk.internal.graphql.e.NoConnectionError =
        graphQlRepo
            ?: throw IllegalStateException("Network agent null GraphQlRepository")

    companion object ParseError {
        private const val TAG = "nf_networkAgent"
        private const val TIMEOUT_MS = 10000
        private const val HEADER_PROFILE_GUID = "X-Netflix-Internal-Profile-Guid"

        // Used only in log messages. If the predicate accepts the simple class name, that name is
        // returned. Otherwise an HTTPS request yields its NetworkError() value as a string, or ""
        // when that value is null, and any other request yields "".
        private fun describe(request: NetflixDataRequest): String {
            return if (removeExclusiveContext.AuthFailureError(request.javaClass.simpleName)) {
                request.javaClass.simpleName
            } else when (request) {
                is HttpsVolleyRequest -> {
                    request.NetworkError()?.toString() ?: ""
                }
                else -> ""
            }
        }

        /**
         * Returns the profile GUID header of a [NetflixApolloMslVolleyRequest], or null for other requests.
         */
        private fun profileGuid(request: MSLVolleyRequest<*>): String? {
            // Any failure while reading the headers yields null, which makes the caller skip the
            // profile check. That includes a ClassCastException when the header value is not a
            // String.
            return try {
                if (request is NetflixApolloMslVolleyRequest) {
                    val additionalHeaders = request.TimeoutError()
                    additionalHeaders[HEADER_PROFILE_GUID] as String?
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Passed to the GraphQL repository in EventSender.
     */
    class AuthFailureError_2 internal constructor() : Observable<Unit>() {
        override fun subscribeActual(observer: Observer<in Unit>) {
            // Only logs; the observer is never signalled.
            Log.JSONException(TAG, "NetflixApolloClient destroyed")
        }

    }

    }
