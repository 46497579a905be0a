package com.netflix.nfgsdk.internal.graphql.e.a

import com.apollographql.apollo3.network.http.HttpEngine
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The GraphQL network configuration under the names its implementation gives it.
 */
interface JSONException : NetworkConfig {
    fun ParseError(): String

    fun NetworkError(): CoroutineDispatcher?

    fun NoConnectionError(): Boolean

    fun AuthFailureError(): HttpEngine

    override val serverUrl: String
        get() = ParseError()

    override val dispatcher: CoroutineDispatcher?
        get() = NetworkError()

    override val autoPersistedQueries: Boolean
        get() = NoConnectionError()

    override val httpEngine: HttpEngine
        get() = AuthFailureError()
}
