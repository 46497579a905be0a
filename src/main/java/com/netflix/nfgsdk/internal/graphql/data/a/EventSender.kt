/*
 * Describes the result shape of ngpLeaderboard_previousOccurrence when reading entries around the
 * player. It selects the leaderboard chosen by the leaderboardName variable, its non-null name,
 * and a nullable playerCentricEntries connection limited by the maxEntries variable, with the
 * connection's fields coming from a shared fragment selection. It follows the same nesting as
 * AuthFailureError but replaces currentPlayerEntry with this connection, so the operation must
 * supply both variables. The lists are declared innermost first because object properties
 * initialize in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.getLoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.b.getPlatform

// Compiled selection set for the ngpLeaderboard_previousOccurrence field with player-centric entries.
public object EventSender {
  /**
   * The connection fragment applies only when __typename is NGPLeaderboard_EntriesConnection. For
   * any other typename, only __typename is read.
   */
  private val connectionFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPLeaderboard_EntriesConnection",
          possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
      ).selections(
          com.netflix.nfgsdk.internal.graphql.data.fragment.a.valueOf.NetworkError()
      ).build()
  )

  /**
   * maxEntries is bound on playerCentricEntries itself, not on the top-level field. So two
   * requests that differ only in maxEntries, such as 5 and 10, select different connection fields.
   * The connection has no notNull wrapper and may be null.
   */
  private val playerFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "name",
          type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
      ).build(),
      CompiledField.Builder(
          name = "playerCentricEntries",
          type = getPlatform.NetworkError.AuthFailureError()
      ).arguments(listOf(
        CompiledArgument(
          name = "maxEntries",
          value = CompiledVariable("maxEntries")
        )))
      .selections(
        connectionFields
      )
      .build()
  )

  private val leaderboardFragment: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPLeaderboard",
          possibleTypes = listOf("NGPLeaderboard")
      ).selections(
          playerFields
      ).build()
  )

  /**
   * Exposed to Java as the static getter EventSender.ParseError(). The outer field is nullable, so
   * a missing previous occurrence gives null for the whole subtree.
   */
  @get:JvmStatic
  @get:JvmName("ParseError")
  public val previousOccurrence: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "ngpLeaderboard_previousOccurrence",
          type = getLoggingSchema.NetworkError.NoConnectionError()
      ).arguments(listOf(
        CompiledArgument(
          name = "leaderboardName",
          value = CompiledVariable("leaderboardName")
        ))
      ).selections(
        leaderboardFragment
      ).build()
  )
}
