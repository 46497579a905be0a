package com.netflix.nfgsdk.internal.graphql.impl.e.a

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Apollo's HTTP engine for the SDK: every GraphQL call goes to the data-request sender (the network
 * agent) as a [NetflixApolloMslVolleyRequest]. A request the sender holds (until the message-security
 * layer is ready) waits; a transport failure ends the call with an [ApolloNetworkException].
 */
class NetworkError(
    private val dataRequestSender: com.netflix.mediaclient.service.d.NoConnectionError
) : HttpEngine {

    override suspend fun execute(request: HttpRequest): HttpResponse = suspendCancellableCoroutine { continuation ->
        val volleyRequest = NetflixApolloMslVolleyRequest(
            request,
            { response -> if (continuation.isActive) continuation.resume(response) },
            { error ->
                if (continuation.isActive) {
                    continuation.resumeWithException(
                        ApolloNetworkException("Failed to execute GraphQL http network request", error)
                    )
                }
            },
        )
        continuation.invokeOnCancellation { volleyRequest.cancel() }
        dataRequestSender.AuthFailureError(volleyRequest)
    }

    override fun dispose() {
    }
}
