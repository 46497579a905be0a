/*
 * Holds two selection trees that read the same leaderboard summary: name, totalPlayerEntries and
 * recurringState. The outer object starts the tree at ngpLeaderboard_previousOccurrence. The
 * nested ResourceLocationType object starts it at ngpLeaderboard. Both roots take
 * $leaderboardName. Within each object the lists are built bottom-up, with every initialiser
 * reading lists declared above it. Apart from the root field, the two trees are identical, so a
 * change to one summary field usually has to be made in both.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.getLoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.b.getLoggingSource

public object Request {
  /**
   * recurringState resolves to NGPLeaderboard_RecurringState. Its __typename is read first so the
   * fragment is applied only to that type. The state's own fields come from the list returned by
   * EventSender.ParseError().
   */
  private val recurringStateSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_RecurringState",
      possibleTypes = listOf("NGPLeaderboard_RecurringState")
    ).selections(
      selections = com.netflix.nfgsdk.internal.graphql.data.fragment.a.EventSender.ParseError()
    ).build()
  )

  /**
   * Only name is wrapped with notNull(). totalPlayerEntries and recurringState carry no notNull(),
   * so either may be null in a response; when recurringState is null, none of its nested fields
   * are read.
   */
  private val leaderboardSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalPlayerEntries",
      type = com.netflix.nfgsdk.internal.graphql.data.b.reinitForVppa.NetworkError.ParseError()
    ).build(),
    CompiledField.Builder(
      name = "recurringState",
      type = getLoggingSource.NetworkError.NetworkError()
    ).selections(
      selections = recurringStateSelections
    ).build()
  )

  /**
   * Selects __typename beside the NGPLeaderboard fragment, so the summary fields apply only when
   * the returned object is of that type.
   */
  private val leaderboardFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard",
      possibleTypes = listOf("NGPLeaderboard")
    ).selections(
      selections = leaderboardSelections
    ).build()
  )

  /**
   * The root field for the previous occurrence takes a single argument, filled from the
   * $leaderboardName variable at execution time.
   */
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

  /**
   * Repeats the outer tree but is rooted at ngpLeaderboard, not at the previous occurrence. Its
   * private lists are separate copies, so editing the outer lists does not change this tree.
   */
  public object ResourceLocationType {
    private val recurringStateSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPLeaderboard_RecurringState",
        possibleTypes = listOf("NGPLeaderboard_RecurringState")
      ).selections(
        selections = com.netflix.nfgsdk.internal.graphql.data.fragment.a.EventSender.ParseError()
      ).build()
    )

    /**
     * Uses the same three fields and nullability as the outer leaderboardSelections: name is
     * non-null, while totalPlayerEntries and recurringState may be null.
     */
    private val leaderboardFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "name",
        type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
      ).build(),
      CompiledField.Builder(
        name = "totalPlayerEntries",
        type = com.netflix.nfgsdk.internal.graphql.data.b.reinitForVppa.NetworkError.ParseError()
      ).build(),
      CompiledField.Builder(
        name = "recurringState",
        type = getLoggingSource.NetworkError.NetworkError()
      ).selections(
        selections = recurringStateSelections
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
        selections = leaderboardFields
      ).build()
    )

    /**
     * Differs from the outer root only in the field name ngpLeaderboard; the argument and the
     * nested selections have the same shape.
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

    /**
     * The getter returns this object's root list, not the outer one.
     */
    public val selections: List<CompiledSelection>
      get() = ngpLeaderboardSelections

    /**
     * Returns the same list as the selections property of this nested object.
     */
    fun JSONException(): List<CompiledSelection> = selections
  }

  /**
   * Returns the outer object's previous-occurrence list; callers that need the ngpLeaderboard tree
   * must go through ResourceLocationType.
   */
  fun AuthFailureError(): List<CompiledSelection> = selections
}
