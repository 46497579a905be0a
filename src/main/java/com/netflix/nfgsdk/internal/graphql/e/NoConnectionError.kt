package com.netflix.nfgsdk.internal.graphql.e

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.a.e.e.d.ParseError

<<<<<<<< HEAD:src/main/java/com/netflix/nfgsdk/internal/graphql/e/GraphqlClient.kt
interface GraphqlClient : NoConnectionError {
========
interface NoConnectionError {
>>>>>>>> h-gql:src/main/java/com/netflix/nfgsdk/internal/graphql/e/NoConnectionError.kt
    /**
     * A null or empty profileGuid adds no profile header in GraphqlClientImpl. Queries always use
     * normal priority.
     */
    suspend fun<Q : Query.Data> NoConnectionError(
        query: Query<Q>,
        profileGuid: String? = "",
    ): ApolloResponse<Q>

    /**
     * A query without a profile.
     */
    suspend fun<Q : Query.Data> JSONException(query: Query<Q>): ApolloResponse<Q> = NoConnectionError(query)

    suspend fun<M : Mutation.Data> JSONException(
        mutation: Mutation<M>,
        priority: ParseError? = ParseError.NORMAL,
        profileId: String? = "",
        requestUserTokens: Boolean = false,
        useCached: Boolean = false,
        isProfileSwitch: Boolean = false,
    ): ApolloResponse<M>

    @Suppress("UNCHECKED_CAST")
    override suspend fun <D : Operation.Data> JSONException(
        operation: Operation<D>,
        useCached: Boolean,
        profileId: String?,
        isProfileSwitch: Boolean,
    ): ApolloResponse<D> = when (operation) {
        is Query<*> -> query(operation as Query<Query.Data>, profileId) as ApolloResponse<D>
        is Mutation<*> -> mutate(
            operation as Mutation<Mutation.Data>,
            profileGuid = profileId,
            requestUserTokens = isProfileSwitch,
        ) as ApolloResponse<D>
        else -> throw IllegalArgumentException("Not a query or a mutation: ${operation.name()}")
    }

    override suspend fun <D : Mutation.Data> JSONException(
        mutation: Mutation<D>,
        priority: ParseError,
        profileGuid: String?,
    ): ApolloResponse<D> = mutate(mutation, priority, profileGuid)

    override suspend fun <D : Query.Data> NoConnectionError(query: Query<D>, profileId: String?): ApolloResponse<D> =
        query(query, profileId)
}
