/*
 * Describes the result of a stat submission: __typename is read, then one of three
 * type-conditioned fragments adds fields. Only the NGPStat_SubmitStatValueSuccess branch carries
 * data, namely the stat name, the submitted value and the aggregated value. The two error branches
 * request nothing beyond __typename. ParseError() hands out the same list as selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.shouldSample

internal object ExtLogger {
  /**
   * statValue and aggregatedStatValue share one type, and all three fields are declared non-null.
   */
  private val statFields = listOf(
    CompiledField.Builder(
      name = "statDefinitionName",
      type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
    ).build(),

    CompiledField.Builder(
      name = "statValue",
      type = shouldSample.AuthFailureError.NetworkError().notNull()
    ).build(),

    CompiledField.Builder(
      name = "aggregatedStatValue",
      type = shouldSample.AuthFailureError.NetworkError().notNull()
    ).build()
  )

  /**
   * The unknown and archived error branches each hold only __typename, so a caller can tell which
   * error kind came back but gets no further detail. The two lists are separate but identical, so
   * either can change without touching the other.
   */
  private val unknownErrorSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Logger.NoConnectionError.NetworkError().notNull()
    ).build()
  )

  private val archivedErrorSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Logger.NoConnectionError.NetworkError().notNull()
    ).build()
  )

  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Logger.NoConnectionError.NetworkError().notNull()
    ).build(),

    CompiledFragment.Builder(
      typeCondition = "NGPStat_SubmitStatValueSuccess",
      possibleTypes = listOf("NGPStat_SubmitStatValueSuccess"),
    ).selections(statFields).build(),

    CompiledFragment.Builder(
      typeCondition = "NGPStat_UnknownStatDefinitionError",
      possibleTypes = listOf("NGPStat_UnknownStatDefinitionError")
    ).selections(unknownErrorSelections).build(),

    CompiledFragment.Builder(
      typeCondition = "NGPStat_ArchivedStatDefinitionError",
      possibleTypes = listOf("NGPStat_ArchivedStatDefinitionError")
    ).selections(archivedErrorSelections).build(),
  )

  fun ParseError(): List<CompiledSelection> = selections
}
