/*
 * Declares the network agent contract: an Agent that exposes the network manager, the GraphQL
 * repository and the endpoint registry.
 */
package com.netflix.mediaclient.service.d

import com.netflix.mediaclient.service.Agent

internal interface NetworkError : Agent, NoConnectionError {
    fun `Request$ResourceLocationType`(): com.netflix.mediaclient.net.NoConnectionError

    companion object ParseError

    override fun ParseError(): com.netflix.nfgsdk.internal.graphql.e.NoConnectionError

    fun values(): com.netflix.mediaclient.service.webclient.NoConnectionError
}
