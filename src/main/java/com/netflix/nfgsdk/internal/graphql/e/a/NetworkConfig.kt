package com.netflix.nfgsdk.internal.graphql.e.a

import com.apollographql.apollo3.network.http.HttpEngine
import kotlinx.coroutines.CoroutineDispatcher

interface NetworkConfig {
    /**
     * When true, hashed and full query requests both go as POST.
     */
    val autoPersistedQueries: Boolean
    /**
     * If null, NetflixApolloClient uses Dispatchers.IO.
     */
    val dispatcher: CoroutineDispatcher?
    val httpEngine: HttpEngine
    val serverUrl: String
}
