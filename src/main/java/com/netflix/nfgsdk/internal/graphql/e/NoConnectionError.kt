package com.netflix.nfgsdk.internal.graphql.e

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.a.e.e.d.ParseError

/**
 * The GraphQL client as the SDK's requests use it; [GraphqlClient] implements it.
 */
interface NoConnectionError {
    /**
     * Sends a query or a mutation. [profileId] goes as the profile header; [isProfileSwitch] asks
     * the server for the switched profile's user tokens; [useCached] lets the request go with the
     * credentials the transport has already cached, which every request here does.
     */
    suspend fun <D : Operation.Data> JSONException(
        operation: Operation<D>,
        useCached: Boolean = false,
        profileId: String? = null,
        isProfileSwitch: Boolean = false,
    ): ApolloResponse<D>

    /**
     * Sends a mutation at the given request priority.
     */
    suspend fun <D : Mutation.Data> JSONException(
        mutation: Mutation<D>,
        priority: ParseError,
        profileGuid: String?,
    ): ApolloResponse<D>

    /**
     * Sends a query for the profile.
     */
    suspend fun <D : Query.Data> NoConnectionError(query: Query<D>, profileId: String?): ApolloResponse<D>
}
