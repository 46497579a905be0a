/*
 * Describes the fields an operation reads when it pages backward through the current entries of a
 * named leaderboard. The root field ngpLeaderboard takes $leaderboardName and nests the
 * NGPLeaderboard fragment, the moreEntries page and the shared entry-connection fields. The lists
 * are built bottom-up in declaration order, because each initialiser reads the lists above it.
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

public object ServerError {
  /**
   * The entry fields come from valueOf.NetworkError(), the same list the forward-paging trees use,
   * so entries parse the same way in either direction.
   */
  private val entriesConnectionSelections: List<CompiledSelection> = listOf(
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
   * moreEntries takes $before and $last here, not after and first, so it reads the page ending
   * just before a cursor. For example, before = "c20" and last = 5 asks for up to five entries
   * preceding that cursor.
   */
  private val moreEntriesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "moreEntries",
      type = Platform.AuthFailureError.NetworkError()
    ).arguments(
      listOf(
        CompiledArgument(
          name = "before",
          value = CompiledVariable("before")
        ),
        CompiledArgument(
          name = "last",
          value = CompiledVariable("last")
        )
      )
    ).selections(
      selections = entriesConnectionSelections
    ).build()
  )

  private val leaderboardFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard",
      possibleTypes = listOf("NGPLeaderboard")
    ).selections(
      selections = moreEntriesSelections
    ).build()
  )

  /**
   * The root field is the current ngpLeaderboard, not its previous occurrence.
   */
  private val ngpLeaderboardSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpLeaderboard",
      type = getLoggingSchema.NetworkError.NoConnectionError()
    ).arguments(
      listOf(
        CompiledArgument(
          name = "leaderboardName",
          value = CompiledVariable("leaderboardName")
        )
      )
    ).selections(
      selections = leaderboardFragmentSelections
    ).build()
  )

  public val selections: List<CompiledSelection>
    get() = ngpLeaderboardSelections

  /**
   * Returns the same root list as the selections property.
   */
  fun AuthFailureError(): List<CompiledSelection> = selections
}
