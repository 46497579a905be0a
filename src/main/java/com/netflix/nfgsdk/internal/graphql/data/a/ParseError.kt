/*
 * Describes the ngpStat_aggregatedStatValue result: a nullable field, chosen by a stat-name
 * variable, whose value is one of several outcome types read through a shared fragment selection.
 * statValueOutcomeFields is declared first because object properties initialize in declaration
 * order, so it exists before the public list embeds it.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.SeveredForVppa

// Compiled selection set for the ngpStat_aggregatedStatValue field.
public object ParseError {
  /**
   * NGPStat_StatValueOutcome is matched through three concrete possible types. A response with
   * __typename NGPStat_StatValueNotFoundError, for example, still gets the fragment's fields,
   * while an unlisted typename gets only __typename.
   */
  private val statValueOutcomeFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPStat_StatValueOutcome",
          possibleTypes = listOf("NGPStat_StatValueSuccess", "NGPStat_UnknownStatDefinitionError", "NGPStat_StatValueNotFoundError")
      ).selections(
          com.netflix.nfgsdk.internal.graphql.data.fragment.a.ParseError.NetworkError()
      ).build()
  )

  /**
   * statDefinitionName is bound to the variable aggregatedStatName, so callers must supply that
   * variable name. The getter is static in Java as ParseError.NoConnectionError().
   */
  @get:JvmStatic
  @get:JvmName("NoConnectionError")
  public val aggregatedStatValue: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "ngpStat_aggregatedStatValue",
          type = SeveredForVppa.ParseError.ParseError()
      ).arguments(listOf(
        CompiledArgument(
          name = "statDefinitionName",
          value = CompiledVariable("aggregatedStatName")
        ))
      ).selections(
        statValueOutcomeFields
      ).build()
  )
}
