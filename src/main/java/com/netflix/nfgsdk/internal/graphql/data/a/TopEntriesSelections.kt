/*
 * Describes the fields an operation reads to fetch the top entries of the previous occurrence of a
 * named leaderboard. The root field takes $leaderboardName and nests the NGPLeaderboard fragment,
 * then topEntries, then the shared entry-connection fields. The lists are built bottom-up, because
 * each initialiser reads the lists declared above it.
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

public object TopEntriesSelections {
  /**
   * This list is the same as the entry-connection lists in the paging trees; it reads __typename
   * and then the fields from valueOf.NetworkError().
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
   * topEntries takes no cursor. Its only argument, first, is filled from a variable named
   * maxEntries, so the argument name and the variable name differ; maxEntries = 10, for example,
   * sends first: 10.
   */
  private val topEntriesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "topEntries",
      type = Platform.AuthFailureError.NetworkError()
    ).arguments(
      listOf(
        CompiledArgument(
          name = "first",
          value = CompiledVariable("maxEntries")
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
      selections = topEntriesSelections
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
   * The getter returns the stored previous-occurrence root list.
   */
  public val selections: List<CompiledSelection>
    get() = previousOccurrenceSelections
}
