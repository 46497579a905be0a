/*
 * Builds one ApolloClient when the class is constructed and exposes it for the call layer to
 * reuse. Every setting comes from the config: requests are composed against its server URL, sent
 * through its HTTP engine and run on its dispatcher, or on Dispatchers.IO when that is null.
 */
package com.netflix.nfgsdk.internal.graphql.impl.d

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.NetworkError
import com.netflix.nfgsdk.internal.graphql.e.a.JSONException
import kotlinx.coroutines.Dispatchers

internal class NetworkError(
    private val config: JSONException
) {

    private val dispatcher = config.dispatcher ?: Dispatchers.IO
    private val client: ApolloClient

    init {
        Log.JSONException(logTag, "Building ApolloClient")

        client = ApolloClient.Builder()
            .requestedDispatcher(dispatcher)
            .networkTransport(
                HttpNetworkTransport.Builder()
                    .httpRequestComposer(DefaultHttpRequestComposer(config.serverUrl))
                    .httpEngine(config.httpEngine)
                    .build()
            ).apply {
                // When the flag is set, automatic persisted queries use POST for both hashed-only
                // and full-document requests; otherwise they stay off.
                if (config.autoPersistedQueries) {
                    autoPersistedQueries(
                        HttpMethod.Post,
                        HttpMethod.Post
                    )
                }
            }.build()
    }


    val apolloClient: ApolloClient
        get() = client

    companion object : com.netflix.mediaclient.NetworkError("NetflixApolloClient")
}
