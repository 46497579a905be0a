/*
 * Describes, as Apollo compiled selections, the result shape of ngpLeaderboard_previousOccurrence:
 * a nullable leaderboard chosen by the leaderboardName variable, with its non-null name and an
 * optional current-player entry whose fields come from a shared fragment selection. The private
 * lists nest bottom-up: entryFields goes inside leaderboardFields, which goes inside
 * leaderboardFragment, which goes inside the public previousOccurrence. Each list is declared
 * before the list that embeds it because object properties initialize in declaration order.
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

// Compiled selection set for the ngpLeaderboard_previousOccurrence field with the current player's entry.
public object AuthFailureError {
  /**
   * __typename is selected next to the fragment so the entry's concrete type can be checked
   * against possibleTypes, and the fragment's fields apply only when that type is
   * NGPLeaderboard_Entry.
   */
  private val entryFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPLeaderboard_Entry",
          possibleTypes = listOf("NGPLeaderboard_Entry")
      ).selections(
          com.netflix.nfgsdk.internal.graphql.data.fragment.a.ServerError.AuthFailureError()
      ).build()
  )

  /**
   * currentPlayerEntry has no notNull wrapper, so a leaderboard can come back with a null entry,
   * while name is always non-null.
   */
  private val leaderboardFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "name",
          type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
      ).build(),
      CompiledField.Builder(
          name = "currentPlayerEntry",
          type = getSequence.AuthFailureError.NetworkError()
      ).selections(
          entryFields
      ).build()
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
          leaderboardFields
      ).build()
  )

  /**
   * JvmStatic with JvmName exposes this to Java as the static getter
   * AuthFailureError.NetworkError(). The leaderboardName argument takes its value from the
   * operation variable of the same name.
   */
  @get:JvmStatic
  @get:JvmName("NetworkError")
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
