/*
 * Turns queries and mutations into Apollo calls on the client held by the wrapped d.NetworkError,
 * tags them with internal headers, forces HTTP POST and awaits the response. Both paths end in
 * executeCall, which simply invokes the given suspend block, so each call is executed once and its
 * response or exception passes straight back to the caller.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.http.HttpMethod
import com.netflix.mediaclient.a.e.e.d.ParseError
import com.netflix.nfgsdk.internal.graphql.e.NoConnectionError
import io.reactivex.Observable

internal class NetworkError(
    private val netflixApolloClient: com.netflix.nfgsdk.internal.graphql.impl.d.NetworkError,
    destroyObservable: Observable<Unit>,
) : NoConnectionError {

    override suspend fun<Q : Query.Data> NoConnectionError(
        query: Query<Q>,
        profileGuid: String?,
    ): ApolloResponse<Q> {
        // Header rules for queries: the profile GUID header goes out only for a non-null,
        // non-empty GUID, so the interface default of an empty string sends none, and the priority
        // header is always NORMAL whatever the caller wants.
        val call = netflixApolloClient.apolloClient.query(query).apply {
            if (!profileGuid.isNullOrEmpty()) {
                addHttpHeader("X-Netflix-Internal-Profile-Guid", profileGuid)
            }
        }.addHttpHeader("X-Netflix-Internal-Volley-Priority", ParseError.NORMAL.toString())
            .httpMethod(HttpMethod.Post)


        return executeCall(call = call) { call.execute() }
    }

    /**
     * A null priority is still sent, because Kotlin's toString on null yields the text null, while
     * callers relying on the interface default get NORMAL.
     */
    override suspend fun<M : Mutation.Data> JSONException(
        mutation: Mutation<M>,
        priority: ParseError?,
        profileId: String?,
        requestUserTokens: Boolean,
        useCached: Boolean,
        isProfileSwitch: Boolean,
    ): ApolloResponse<M> {
        // The profile header is sent only when a GUID is present. The user-token flag is sent only
        // when requestUserTokens is true. The priority header carries the caller's value as its
        // toString().
        // useCached and isProfileSwitch send nothing: no engine reads them.
        val call = netflixApolloClient.apolloClient.mutation(mutation).apply {
            if (!profileId.isNullOrEmpty()) {
                addHttpHeader("X-Netflix-Internal-Profile-Guid", profileId)
            }
            if (requestUserTokens) {
                addHttpHeader(
                    "X-Netflix-Internal-Request-User-Tokens",
                    true.toString(),
                )
            }
        }.addHttpHeader("X-Netflix-Internal-Volley-Priority", priority.toString())
            .httpMethod(HttpMethod.Post)

        return executeCall(
            call = call,
        ) {
            call.execute()
        }
    }


    private suspend fun <O : Operation.Data> executeCall(
        call: ApolloCall<O>,
        profileGuid: String? = null,
        function: suspend () -> ApolloResponse<O>,
    ): ApolloResponse<O> {
        return function.invoke()
    }

}
