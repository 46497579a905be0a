/*
 * Builds Apollo compiled selections for paging backwards through a leaderboard's previous
 * occurrence. The root field ngpLeaderboard_previousOccurrence takes leaderboardName, narrows to
 * NGPLeaderboard, and reads the name and a moreEntries connection driven by before and last
 * variables. The connection selections match those used for forward paging, so both directions
 * produce entries of the same shape.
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

// Compiled selections for loading entries before a cursor in the previous leaderboard occurrence.
object values {
    private val __typename = CompiledField.Builder(
        name = "__typename",
        type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      )
      .build()

    /**
     * The connection's fields are taken from the shared NetworkError call, under the
     * NGPLeaderboard_EntriesConnection condition, next to __typename.
     */
    private val moreEntriesConnection_EntriesConnectionSelections: List<CompiledSelection> =
        listOf(
          __typename,
          CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_EntriesConnection",
            possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
          )
            .selections(
              com.netflix.nfgsdk.internal.graphql.data.fragment.a.valueOf.NetworkError()
            )
            .build()
        )

    /**
     * before and last mirror the forward after and first pair. With before = "c9" and last = 10,
     * the field is keyed by those resolved values, so backward pages are cached separately from
     * forward ones.
     */
    private val moreEntries: List<CompiledSelection> = listOf(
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
              name = "before",
              value = CompiledVariable(
                name = "before"
              )
            ),
            CompiledArgument(
              name = "last",
              value = CompiledVariable(
                name = "last"
              )
            )
          )
        )
        .selections(moreEntriesConnection_EntriesConnectionSelections)
        .build()
    )

    private val leaderboard: List<CompiledSelection> = listOf(
      __typename,
      CompiledFragment.Builder(
        typeCondition = "NGPLeaderboard",
        possibleTypes = listOf("NGPLeaderboard")
      )
        .selections(
          moreEntries
        )
        .build()
    )

    /**
     * The property is named ngpLeaderboard but compiles the ngpLeaderboard_previousOccurrence
     * field. Results are therefore stored under that field name, separate from the current
     * occurrence.
     */
    val ngpLeaderboard: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "ngpLeaderboard_previousOccurrence",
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
     * Returns the list built once for ngpLeaderboard.
     */
    fun AuthFailureError(): List<CompiledSelection> = ngpLeaderboard
}
