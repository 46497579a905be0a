/*
 * Defines the LeaderboardTopEntriesPrevOccurrence GraphQL query for Apollo, which asks for a
 * leaderboard's previous occurrence and its top entries. LeaderboardVariablesAdapter turns the two
 * constructor values into the $leaderboardName and $maxEntries variables. The adapter from
 * adapter() parses the response into a chain of nested classes. NoConnectionError holds the
 * nullable previous occurrence as JSONException, which exposes NetworkError only for
 * NGPLeaderboard results. NetworkError in turn holds ParseError, which wraps the
 * leaderboardEntries fragment as TimeoutError; each class has accessor methods that return its
 * fields unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.TopEntriesSelections
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation
import com.netflix.nfgsdk.internal.graphql.data.d.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.LeaderboardVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError

/**
 * leaderboardName is sent as the ID argument of ngpLeaderboard_previousOccurrence, and maxEntries
 * is sent as topEntries(first:). For example, maxEntries 10 requests the first 10 entries.
 */
data class EventSender(val leaderboardName: String, val maxEntries: Int) :
    Query<EventSender.NoConnectionError> {
    companion object {
        /**
         * Apollo can send this id in place of OPERATION_DOCUMENT when persisted queries are used,
         * so the two must stay consistent.
         */
        const val OPERATION_ID: String =
            "9ef226f7be80e25dc39c1a6c30222ce98dd478834ae5db56772d51756075413e"

        /**
         * The minimized GraphQL document.
         * The un-minimized version is:
         *
         * query LeaderboardTopEntriesPrevOccurrence($leaderboardName: ID!, $maxEntries: Int!) {
         *   ngpLeaderboard_previousOccurrence(leaderboardName: $leaderboardName) {
         *     __typename
         *     ... on NGPLeaderboard {
         *       name
         *       topEntries(first: $maxEntries) {
         *         __typename
         *         ...leaderboardEntries
         *       }
         *     }
         *   }
         * }
         * fragment pageInfo on PageInfo {
         *   hasNextPage
         *   hasPreviousPage
         *   startCursor
         *   endCursor
         * }
         * fragment publicUser on NGPPlayer {
         *   id
         *   publicIdentity {
         *     __typename
         *     handle {
         *       fullHandle
         *     }
         *   }
         * }
         * fragment leaderboardEntry on NGPLeaderboard_Entry {
         *   position
         *   rank
         *   statValue
         *   player {
         *     __typename
         *     ...publicUser
         *   }
         * }
         * fragment leaderboardEntries on NGPLeaderboard_EntriesConnection {
         *   pageInfo {
         *     __typename
         *     ...pageInfo
         *   }
         *   edges {
         *     node {
         *       __typename
         *       ...leaderboardEntry
         *     }
         *   }
         * }
         */
        val OPERATION_DOCUMENT: String
            get() = "query LeaderboardTopEntriesPrevOccurrence(\$leaderboardName: ID!, \$maxEntries: Int!) { ngpLeaderboard_previousOccurrence(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name topEntries(first: \$maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

        val OPERATION_NAME: String =
            "LeaderboardTopEntriesPrevOccurrence"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
            Unit = LeaderboardVariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * obj() wraps the data adapter so the whole response data object is parsed into
     * NoConnectionError.
     */
    override fun adapter(): Adapter<NoConnectionError> = logPriorityEvent.JSONException.obj()

    /**
     * Apollo uses this compiled root field and the TopEntriesSelections selection set when reading
     * or writing the response in its normalized cache.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = ComplexOperation.type()
    )
        .selections(TopEntriesSelections.selections)
        .build()

    override fun toString(): String =
        "LeaderboardTopEntriesPrevOccurrenceQuery(leaderboardName=$leaderboardName, maxEntries=$maxEntries)"

    /**
     * ngpLeaderboard_previousOccurrence is nullable and is null whenever the server returns null
     * for it, so callers must handle a missing previous occurrence before reaching any leaderboard
     * data.
     */
    data class NoConnectionError(
        val ngpLeaderboard_previousOccurrence: JSONException?
    ) : Query.Data {
        override fun toString(): String =
            "Data(ngpLeaderboard_previousOccurrence=$ngpLeaderboard_previousOccurrence)"

        fun ParseError(): JSONException? = ngpLeaderboard_previousOccurrence
    }

    /**
     * __typename names the concrete type the server returned. onNGPLeaderboard is filled only when
     * that type is NGPLeaderboard, because the inline fragment applies just to it; for any other
     * type it is null.
     */
    data class JSONException(
        val __typename: String,
        val onNGPLeaderboard: NetworkError?
    ) {
        override fun toString(): String =
            "NgpLeaderboard_previousOccurrence(__typename=$__typename, onNGPLeaderboard=$onNGPLeaderboard)"

        fun NoConnectionError(): String = __typename
        fun ParseError(): NetworkError? = onNGPLeaderboard
    }

    /**
     * Holds the leaderboard name and its topEntries connection. topEntries is nullable, so it can
     * be absent even when the leaderboard itself is present.
     */
    data class NetworkError(
        val name: String,
        val topEntries: ParseError?
    )
    {
        fun NetworkError(): String = name
        fun JSONException(): ParseError? = topEntries
    }

    /**
     * Holds the connection's __typename plus the leaderboardEntries fragment as TimeoutError,
     * which carries pageInfo and the entry edges. The fragment field is non-null, so it is present
     * whenever topEntries is.
     */
    data class ParseError(
        val __typename: String,
        val leaderboardEntries: TimeoutError
    )
    {
        fun ParseError(): String = __typename
        fun JSONException(): TimeoutError = leaderboardEntries
    }
}
