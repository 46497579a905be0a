/*
 * Describes, as a nested tree of compiled selections, which fields an operation reads when it
 * pages forward through the previous occurrence of a named leaderboard. Each private list is built
 * from lists declared above it, and object properties initialise top to bottom, so a list has to
 * stay below every list it uses. Only the root list is public: one field taking $leaderboardName,
 * then the NGPLeaderboard fragment, then the moreEntries page, then the shared entry-connection
 * fields.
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

public object EntriesPageSelections {
  /**
   * The __typename field is listed first so the concrete type of the connection is known; the
   * inline fragment applies only when that type is NGPLeaderboard_EntriesConnection. Its entry
   * fields come from the shared list returned by valueOf.NetworkError().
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
   * moreEntries reads its cursor from $after and its page size from $first, so it pages forward.
   * For example, after = "c9" and first = 10 asks for up to ten entries past that cursor. The
   * variables are looked up by name in the operation's variables, so these strings must match the
   * variable names the operation declares.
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
          name = "after",
          value = CompiledVariable("after")
        ),
        CompiledArgument(
          name = "first",
          value = CompiledVariable("first")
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

  private val previousOccurrenceSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpLeaderboard_previousOccurrence",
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

  /**
   * The getter returns the stored root list, so every caller receives the same instance.
   */
  public val selections: List<CompiledSelection>
    get() = previousOccurrenceSelections
}
