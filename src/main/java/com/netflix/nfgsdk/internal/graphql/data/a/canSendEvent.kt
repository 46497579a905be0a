/*
 * Lays out the top-entries leaderboard query as nested Apollo compiled selections. ngpLeaderboard
 * is keyed by leaderboardName and holds an NGPLeaderboard fragment with name and topEntries, which
 * in turn holds an entries-connection fragment. The properties are declared inner-first because
 * object properties initialize in textual order.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Platform
import com.netflix.nfgsdk.internal.graphql.data.b.getLoggingSchema

// Compiled selection sets of the ngpLeaderboard query.
object canSendEvent {
    /**
     * The connection's fields are taken from fragment.a.valueOf.NetworkError() rather than listed
     * here, so changes to the entries shape are made there.
     */
    private val entriesConnection = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_EntriesConnection",
            possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
        ).selections(
            selections = com.netflix.nfgsdk.internal.graphql.data.fragment.a.valueOf.NetworkError()
        ).build()
    )

    /**
     * The first argument of topEntries is fed from the variable maxEntries, not from a variable
     * named first, so renaming either side breaks the binding. topEntries itself is not wrapped in
     * notNull.
     */
    private val topEntries = listOf(
        CompiledField.Builder(
            name = "name",
            type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "topEntries",
            type = Platform.AuthFailureError.NetworkError()
        ).arguments(listOf(
            CompiledArgument(
                name = "first",
                value = CompiledVariable("maxEntries")
            )
        )).selections(entriesConnection).build()
    )

    private val leaderboardFragment = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard",
            possibleTypes = listOf("NGPLeaderboard")
        ).selections(
            selections = topEntries
        ).build()
    )

    /**
     * ngpLeaderboard is not wrapped in notNull here, so the response may carry null for it.
     */
    val ngpLeaderboard: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpLeaderboard",
            type = getLoggingSchema.NetworkError.NoConnectionError()
        ).arguments(listOf(
            CompiledArgument(
                name = "leaderboardName",
                value = CompiledVariable("leaderboardName")
            )
        )).selections(leaderboardFragment).build()
    )

    /**
     * Returns the same list as the ngpLeaderboard property.
     */
    fun NetworkError(): List<CompiledSelection> = ngpLeaderboard
}
