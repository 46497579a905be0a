/*
 * Builds Apollo compiled selections for a forward-paged leaderboard query, once, when the object
 * is first used. The root ngpLeaderboard field takes a leaderboardName variable, narrows to
 * NGPLeaderboard and reads the board name plus a moreEntries connection. Each private list feeds
 * the one declared after it, and the public list at the root is what callers pass to Apollo.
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

// Compiled selections for loading the leaderboard entries that follow a cursor.
object send {
    /**
     * A single __typename field is reused at every polymorphic level, because a fragment's type
     * condition can only be matched once the concrete typename is known.
     */
    private val __typename = CompiledField.Builder(
        name = "__typename",
        type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      )
      .build()

    /**
     * The connection's own fields come from the shared selections returned by the NetworkError
     * call, applied only when the typename is NGPLeaderboard_EntriesConnection.
     */
    private val entriesConnection_EntriesConnectionSelections: List<CompiledSelection> =
        listOf(
          __typename,
          CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_EntriesConnection",
            possibleTypes = listOf("NGPLeaderboard_EntriesConnection"),
          )
            .selections(
              com.netflix.nfgsdk.internal.graphql.data.fragment.a.valueOf.NetworkError()
            ).build()
        )

    /**
     * Both moreEntries arguments are variables resolved at execution. With after = "c1" and first
     * = 10, the cached field is keyed by those values, so different pages are stored apart.
     */
    private val entries: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "name",
        type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
      )
        .build(),
      CompiledField.Builder(
        name = "moreEntries",
        type = Platform.AuthFailureError.NetworkError()
      )
        .arguments(
          listOf(
            CompiledArgument(
              name = "after",
              value = CompiledVariable(
                name = "after"
              )
            ),
            CompiledArgument(
              name = "first",
              value = CompiledVariable(
                name = "first"
              )
            )
          )
        )
        .selections(entriesConnection_EntriesConnectionSelections)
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
     * This is declared last because object properties initialize top to bottom and this list reads
     * leaderboard.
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
     * Returns the same list instance as ngpLeaderboard rather than building a new one.
     */
    fun NoConnectionError(): List<CompiledSelection> = ngpLeaderboard
}
