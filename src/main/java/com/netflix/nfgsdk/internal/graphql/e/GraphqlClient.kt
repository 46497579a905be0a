package com.netflix.nfgsdk.internal.graphql.e

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.a.e.e.d.ParseError

interface GraphqlClient {
    /**
     * A null or empty profileGuid adds no profile header in GraphqlClientImpl. Queries always use
     * normal priority.
     */
    suspend fun<Q : Query.Data> query(
        query: Query<Q>,
        profileGuid: String? = "",
    ): ApolloResponse<Q>

    suspend fun<M : Mutation.Data> mutate(
        mutation: Mutation<M>,
        priority: ParseError = ParseError.NORMAL,
        profileGuid: String? = "",
        requestUserTokens: Boolean = false,
    ): ApolloResponse<M>
}
