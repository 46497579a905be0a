/*
 * Builds Apollo compiled selections that fetch the current player's entry on a named leaderboard.
 * The root ngpLeaderboard field takes leaderboardName, narrows to NGPLeaderboard, and reads the
 * name plus a single currentPlayerEntry. That entry is narrowed again to NGPLeaderboard_Entry. The
 * private lists are declared leaf first, because each initializer reads the ones above it.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.getLoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.b.getSequence

// Compiled selections for loading the current player's leaderboard entry.
object valueOf {
    private val __typename = CompiledField.Builder(
        name = "__typename",
        type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      )
      .build()

    /**
     * Entry fields come from the shared selections returned by the AuthFailureError call, and are
     * applied only when __typename reports NGPLeaderboard_Entry.
     */
    private val currentPlayerEntry_EntryFragmentSelections: List<CompiledSelection> = listOf(
      __typename,
      CompiledFragment.Builder(
        typeCondition = "NGPLeaderboard_Entry",
        possibleTypes = listOf("NGPLeaderboard_Entry")
      )
        .selections(
          com.netflix.nfgsdk.internal.graphql.data.fragment.a.ServerError.AuthFailureError()
        )
        .build()
    )

    /**
     * currentPlayerEntry has no notNull and no arguments, so a player without an entry yields null
     * here instead of an error.
     */
    private val entries: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "name",
        type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
      )
        .build(),
      CompiledField.Builder(
        name = "currentPlayerEntry",
        type = getSequence.AuthFailureError.NetworkError()
      )
        .selections(
          currentPlayerEntry_EntryFragmentSelections
        )
        .build()
    )

    private val leaderboard: List<CompiledSelection> = listOf(
      __typename,
      CompiledFragment.Builder(
        typeCondition = "NGPLeaderboard",
        possibleTypes = listOf("NGPLeaderboard")
      )
        .selections(
          entries
        )
        .build()
    )

    /**
     * leaderboardName is the only variable this tree reads.
     */
    val ngpLeaderboard: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "ngpLeaderboard",
        type = getLoggingSchema.NetworkError.NoConnectionError()
      )
        .arguments(
          listOf(
            CompiledArgument(
              name = "leaderboardName",
              value = CompiledVariable(
                "leaderboardName"
              )
            )
          )
        )
        .selections(
          leaderboard
        )
        .build()
    )

    /**
     * Returns the same ngpLeaderboard list each time.
     */
    fun AuthFailureError(): List<CompiledSelection> = ngpLeaderboard
}
