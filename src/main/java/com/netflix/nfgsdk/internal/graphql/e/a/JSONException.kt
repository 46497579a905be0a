/*
 * Exposes the GraphQL client's settings (server URL, HTTP engine, dispatcher and persisted-query
 * flag) as properties whose getters call the implementation's functions again on every read,
 * caching nothing.
 */
package com.netflix.nfgsdk.internal.graphql.e.a

import com.apollographql.apollo3.network.http.HttpEngine
import kotlinx.coroutines.CoroutineDispatcher

interface JSONException {
    val autoPersistedQueries: Boolean get() = NoConnectionError()
    val dispatcher: CoroutineDispatcher? get() = NetworkError()
    val httpEngine: HttpEngine get() = AuthFailureError()
    val serverUrl: String get() = ParseError()

    /**
     * The values an implementation gives; the properties above read them.
     */
    fun ParseError(): String
    /**
     * May return null, which the dispatcher property passes through unchanged.
     */
    fun NetworkError(): CoroutineDispatcher?
    fun NoConnectionError(): Boolean
    fun AuthFailureError(): HttpEngine
}
