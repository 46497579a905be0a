package com.netflix.nfgsdk.internal.graphql.impl.request

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import okio.Buffer

/**
 * One GraphQL call of Apollo as a request of the network agent's queue: the Apollo request's URL,
 * headers and body go out, the response comes back to [listener] as an Apollo response.
 */
class NetflixApolloMslVolleyRequest(
    private val apolloRequest: HttpRequest,
    private val listener: (HttpResponse) -> Unit,
    errorListener: Response.ErrorListener,
) : MSLVolleyRequest<HttpResponse>(apolloRequest.url, errorListener) {

    private val body: ByteArray? = apolloRequest.body?.let { body ->
        Buffer().also { body.writeTo(it) }.readByteArray()
    }

    /**
     * The Apollo request's headers, the profile header among them.
     */
    fun TimeoutError(): Map<String, String> = apolloRequest.headers.associate { it.name to it.value }

    override fun getHeaders(): Map<String, String> = TimeoutError()

    override fun getBody(): ByteArray? = body

    override fun getBodyContentType(): String = apolloRequest.body?.contentType ?: super.getBodyContentType()

    /**
     * The priority the caller asked for in the priority header; normal without one.
     */
    override fun getPriority(): Priority =
        TimeoutError()[PRIORITY_HEADER]?.let { name -> Priority.entries.firstOrNull { it.name == name } }
            ?: Priority.NORMAL

    override fun parseNetworkResponse(response: NetworkResponse): Response<HttpResponse> {
        val headers = response.allHeaders.orEmpty().map { HttpHeader(it.name, it.value) }
        val apolloResponse = HttpResponse.Builder(response.statusCode)
            .addHeaders(headers)
            .body(Buffer().write(response.data ?: ByteArray(0)))
            .build()
        return Response.success(apolloResponse, HttpHeaderParser.parseCacheHeaders(response))
    }

    override fun deliverResponse(response: HttpResponse) {
        listener(response)
    }

    private companion object {
        private const val PRIORITY_HEADER = "X-Netflix-Internal-Volley-Priority"
    }
}
