package com.netflix.mediaclient.service.d

import com.netflix.mediaclient.servicemgr.NetflixDataRequest

/**
 * Sends the SDK's data requests, and holds the GraphQL client that sends through it.
 */
interface NoConnectionError {
    /**
     * Queues the request; false when it was not queued.
     */
    fun AuthFailureError(dataRequest: NetflixDataRequest?): Boolean

    fun ParseError(): com.netflix.nfgsdk.internal.graphql.e.NoConnectionError
}
