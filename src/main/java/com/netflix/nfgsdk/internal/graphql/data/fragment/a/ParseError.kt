/*
 * Describes a stat value lookup result: __typename plus three type-conditioned fragments, of which
 * only NGPStat_StatValueSuccess carries data. Compared with ExtLogger's submission result, the
 * success branch here has no statValue, only the stat name and the aggregated value. The second
 * error kind is NGPStat_StatValueNotFoundError rather than the archived error. NetworkError()
 * returns the same list as selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.shouldSample

internal object ParseError {
  /**
   * Both success fields are declared non-null.
   */
  private val statFields = listOf(
    CompiledField.Builder(
      name = "statDefinitionName",
      type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
    ).build(),

    CompiledField.Builder(
      name = "aggregatedStatValue",
      type = shouldSample.AuthFailureError.NetworkError().notNull()
    ).build()
  )

  /**
   * Each error branch holds only __typename. For example, a response with __typename
   * NGPStat_StatValueNotFoundError yields that type name and no stat fields.
   */
  private val unknownErrorSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Logger.NoConnectionError.NetworkError().notNull()
    ).build()
  )

  private val notFoundErrorSelections = listOf(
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
      typeCondition = "NGPStat_StatValueSuccess",
      possibleTypes = listOf("NGPStat_StatValueSuccess")
    ).selections(statFields).build(),

    CompiledFragment.Builder(
      typeCondition = "NGPStat_UnknownStatDefinitionError",
      possibleTypes = listOf("NGPStat_UnknownStatDefinitionError")
    ).selections(unknownErrorSelections).build(),

    CompiledFragment.Builder(
      typeCondition = "NGPStat_StatValueNotFoundError",
      possibleTypes = listOf("NGPStat_StatValueNotFoundError")
    ).selections(notFoundErrorSelections).build()
  )

  fun NetworkError(): List<CompiledSelection> = selections
}
