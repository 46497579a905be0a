/*
 * Describes the AllocateSyntheticTests GraphQL mutation for an Apollo client. serializeVariables
 * writes appData as the $appData variable. adapter() reads the reply into NoConnectionError.
 * rootField builds the response tree rooted at "data" from a shared selection list. Each returned
 * entry holds a test id and a cell number as integers.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.b.ReverseDelta
import com.netflix.nfgsdk.internal.graphql.data.d.AllocateSyntheticTestsAdapter

public data class JSONException(
  public val appData: ReverseDelta,
) : Mutation<JSONException.NoConnectionError> {
  public override fun adapter(): Adapter<NoConnectionError> =
      com.netflix.nfgsdk.internal.graphql.data.d.JSONException.AllocateSyntheticTestsDataAdapter.obj()

  public override fun rootField(): CompiledField {
    val builder = CompiledField.Builder(
        name = "data",
        type = logPriorityEvent.AuthFailureError.ParseError()
        )
    return builder.selections(com.netflix.nfgsdk.internal.graphql.data.a.JSONException.allocateSyntheticTests).build()
  }

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters) {
    // Writes appData under the name $appData, which must match the variable declared in
    // document().
    AllocateSyntheticTestsAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun document(): String =
      """mutation AllocateSyntheticTests(${'$'}appData: SyntheticAllocationPayload!) { allocateSyntheticTests(payload: ${'$'}appData) { testId cell } }"""

  public override fun id(): String =
      "ed94fb2a43d728cd0a2b463bf28e584825fa2c55d4aa4a619489edf283f45ffb"

  public override fun name(): String = "AllocateSyntheticTests"

  /**
   * The list is nullable, so a null reply is distinct from an empty list, and callers must handle
   * both cases.
   */
  public data class NoConnectionError(
    public val allocateSyntheticTests: List<AuthFailureError>?,
  ) : Mutation.Data
  {
    public fun JSONException(): List<AuthFailureError>? = allocateSyntheticTests
  }

  public data class AuthFailureError(
    public val testId: Int,
    public val cell: Int,
  )
  {
    /**
     * The accessor names don't match the fields: NetworkError() returns testId and ParseError()
     * returns cell.
     */
    public fun NetworkError(): Int = testId
    public fun ParseError(): Int = cell
  }

  public companion object
}
