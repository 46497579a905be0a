/*
 * Declares the suspend entry points for running GraphQL queries and mutations and getting back an
 * ApolloResponse. The profile-less query overload only forwards to the main query method with the
 * default empty profile GUID, so implementers need to supply just two methods.
 */
package com.netflix.nfgsdk.internal.graphql.e

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.a.e.e.d.ParseError

interface NoConnectionError {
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
}
