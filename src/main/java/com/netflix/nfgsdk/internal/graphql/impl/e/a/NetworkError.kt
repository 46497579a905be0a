package com.netflix.nfgsdk.internal.graphql.impl.e.a

import com.android.volley.NetworkResponse
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.Buffer
import okio.ByteString.Companion.toByteString

/**
 * The HTTP engine of the GraphQL client: each request goes to the network agent as a
 * [NetflixApolloMslVolleyRequest], which queues it on its MSL Volley queue. A request the agent
 * holds until the MSL agent is ready completes once it has been sent.
 */
class NetworkError(
    private val dataRequestSender: com.netflix.mediaclient.service.d.NoConnectionError,
) : HttpEngine {

    override suspend fun execute(request: HttpRequest): HttpResponse {
        val body = Buffer().also { request.body?.writeTo(it) }.readByteArray()
        val headers = request.headers.associate { it.name to it.value }
        return suspendCancellableCoroutine { continuation ->
            val volleyRequest = NetflixApolloMslVolleyRequest(
                request.url,
                body,
                request.body?.contentType ?: "application/json",
                headers,
                { response -> if (continuation.isActive) continuation.resume(response.toHttpResponse()) },
                { error ->
                    if (continuation.isActive) {
                        // A response that is not a success still goes to Apollo, which reports
                        // it; no response at all is a network failure.
                        val response = error.networkResponse
                        if (response != null) {
                            continuation.resume(response.toHttpResponse())
                        } else {
                            continuation.resumeWithException(ApolloNetworkException("Failed to execute GraphQL http network request", error))
                        }
                    }
                },
            )
            continuation.invokeOnCancellation { volleyRequest.cancel() }
            dataRequestSender.AuthFailureError(volleyRequest)
        }
    }

    override fun dispose() {
    }

    private fun NetworkResponse.toHttpResponse(): HttpResponse =
        HttpResponse.Builder(statusCode)
            .headers(allHeaders.orEmpty().map { HttpHeader(it.name, it.value) })
            .body((data ?: ByteArray(0)).toByteString())
            .build()
}
