/*
 * Builds a startSession query around an Esn made from the injected config params, sends it through
 * the repository, and returns the unwrapped result of its dataAssertNoErrors value.
 */
package com.netflix.nfgsdk.internal.d

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.netflix.nfgsdk.internal.graphql.data.b.Esn
import com.netflix.nfgsdk.internal.graphql.data.b.addPendingContexts as AndroidConfigParams
import com.netflix.nfgsdk.internal.graphql.data.startSession
import com.netflix.nfgsdk.internal.graphql.e.NoConnectionError as GraphQLRepository

/**
 * Retrieves a session
 */
internal class SessionFetcher(
    private val androidConfigParams: AndroidConfigParams,
    private val graphQLRepository: GraphQLRepository,
) {
    suspend fun NetworkError(): startSession.JSONException {
        // A null config becomes Optional.Absent, which Apollo leaves out of the query rather than
        // sending an explicit null.
        val esn = Esn(Optional.presentIfNotNull(androidConfigParams))
        val startSessionQuery: Query<startSession.NetworkError> = startSession(
            esn
        )

        // The repository call suspends, and the result is read through dataAssertNoErrors, which
        // Apollo uses to fail when data is missing or errors are present.
        val responseFlow =
            graphQLRepository.JSONException(startSessionQuery).dataAssertNoErrors
        return responseFlow.JSONException()
    }
}
