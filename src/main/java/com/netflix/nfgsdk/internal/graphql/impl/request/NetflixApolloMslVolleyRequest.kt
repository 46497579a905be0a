package com.netflix.nfgsdk.internal.graphql.impl.request

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest

/**
 * One Apollo HTTP request carried as an MSL Volley request: the body and headers Apollo composed,
 * with the priority that GraphqlClientImpl put in the internal priority header. The response is
 * handed on unparsed.
 */
class NetflixApolloMslVolleyRequest(
    url: String,
    private val body: ByteArray,
    private val contentType: String,
    private val additionalHeaders: Map<String, String>,
    private val listener: Response.Listener<NetworkResponse>,
    errorListener: Response.ErrorListener,
) : MSLVolleyRequest<NetworkResponse>(url, errorListener) {

    init {
        setShouldCache(false)
    }

    /**
     * The headers Apollo set, the internal ones included (the network agent reads the profile
     * GUID from them).
     */
    fun TimeoutError(): Map<String, String> = additionalHeaders

    override fun getHeaders(): Map<String, String> = additionalHeaders

    override fun getBody(): ByteArray = body

    override fun getBodyContentType(): String = contentType

    /**
     * An absent or unknown priority (a null priority is sent as "null") queues as NORMAL.
     */
    override fun getPriority(): Priority =
        Priority.values().firstOrNull { it.name == additionalHeaders[HEADER_PRIORITY] } ?: Priority.NORMAL

    override fun parseNetworkResponse(response: NetworkResponse): Response<NetworkResponse> =
        Response.success(response, null)

    override fun deliverResponse(response: NetworkResponse) {
        listener.onResponse(response)
    }

    private companion object {
        private const val HEADER_PRIORITY = "X-Netflix-Internal-Volley-Priority"
    }
}
