/*
 * Describes the LeaderboardCurrentPlayerEntryPrevOccurrence GraphQL query for Apollo, which takes
 * one leaderboard name and selects currentPlayerEntry under ngpLeaderboard_previousOccurrence.
 * serializeVariables writes the name, and the adapter from adapter() reads the reply into Data,
 * which nests NgpLeaderboard_previousOccurrence, OnNGPLeaderboard and CurrentPlayerEntry.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation
import com.netflix.nfgsdk.internal.graphql.data.d.Request
import com.netflix.nfgsdk.internal.graphql.data.d.Request.ResourceLocationType

data class NetworkError(
    val leaderboardName: String
) : Query<NetworkError.Data> {

    override fun id(): String = OPERATION_ID

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun name(): String =
        OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Delegates writing the leaderboardName variable to Request.AuthFailureError, passing this
        // query along with the writer and adapters.
        Request.AuthFailureError(
            writer,
            customScalarAdapters,
            this
        )
    }

    override fun adapter(): Adapter<Data> = ResourceLocationType.NoConnectionError.obj()

    /**
     * Builds the root field named data, with its selection set taken from
     * AuthFailureError.previousOccurrence, which is imported from package a and is not a nested
     * class of this query.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ComplexOperation.ParseError.ParseError()).selections(AuthFailureError.previousOccurrence)
        .build()

    /**
     * Nullable, so the reply can be represented when it has no previous-occurrence leaderboard.
     */
    data class Data(val ngpLeaderboard_previousOccurrence: NgpLeaderboard_previousOccurrence?) : Query.Data

    data class NgpLeaderboard_previousOccurrence(
        val __typename: String,
        val onNGPLeaderboard: OnNGPLeaderboard?
    )

    data class OnNGPLeaderboard(
        val name: String,
        val currentPlayerEntry: CurrentPlayerEntry?
    )

    /**
     * leaderboardEntry holds the leaderboardEntry fragment data as fragment.VolleyError and is
     * nullable.
     */
    data class CurrentPlayerEntry(
        val __typename: String,
        val leaderboardEntry: com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError?
    )

    companion object {
        const val OPERATION_ID: String =
            "2d6a45314349def146f47e01fc26ecf454a2998abe5595aeae8d990921234aa8"

        /**
         * Only the leaderboardEntry and publicUser fragments are included, since those are the
         * only ones this query reaches; ${'$'} yields a literal dollar sign.
         */
        val OPERATION_DOCUMENT: String =
            "query LeaderboardCurrentPlayerEntryPrevOccurrence(${'$'}leaderboardName: ID!) { ngpLeaderboard_previousOccurrence(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name currentPlayerEntry { __typename ...leaderboardEntry } } } }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }"

        val OPERATION_NAME: String = "LeaderboardCurrentPlayerEntryPrevOccurrence"
    }
}
