/*
 * Builds the compiled selection tree for the ngpStat_submitStatValues mutation and returns it from
 * AuthFailureError. The whole stats array is passed as a single variable, statsArray, into the
 * data argument.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/** Compiled selections of the ngpStat_submitStatValues mutation. */
internal object resetState {
  /**
   * The fragment's type condition is the outcome type, and possibleTypes lists three concrete
   * types, so its fields apply whichever of the success, unknown-definition or archived-definition
   * types the server returns. The fields themselves come from a shared fragment list.
   */
  private val outcomeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition =  "NGPStat_SubmitStatValueOutcome",
      possibleTypes = listOf("NGPStat_SubmitStatValueSuccess", "NGPStat_UnknownStatDefinitionError",
          "NGPStat_ArchivedStatDefinitionError")
    ).selections(
      selections = com.netflix.nfgsdk.internal.graphql.data.fragment.a.ExtLogger.ParseError()
    ).build()
  )

  /**
   * Type wrapping reads inside-out: each element is non-null, and the list itself is non-null,
   * giving a required list of required outcomes.
   */
  private val submitSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
      name = "ngpStat_submitStatValues",
      type = com.netflix.nfgsdk.internal.graphql.data.b.UserInput.AuthFailureError.NetworkError().notNull().list().notNull()
    ).arguments(listOf(
        CompiledArgument(
          name = "data",
          value = CompiledVariable("statsArray")
        )
      ))
    .selections(outcomeSelections).build()
  )

  /**
   * Returns the same prebuilt list on every call.
   */
  @JvmStatic
  public fun AuthFailureError(): List<CompiledSelection> = submitSelections
}
