/*
 * Holds two date fields as a flat Apollo selection list with no nested objects: startDate is
 * required and nextStartDate may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

internal object EventSender {
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nextStartDate",
      type = com.netflix.nfgsdk.internal.graphql.data.b.send.NetworkError.AuthFailureError()
    ).build(),

    CompiledField.Builder(
      name = "startDate",
      type = com.netflix.nfgsdk.internal.graphql.data.b.send.NetworkError.AuthFailureError().notNull()
    ).build()
  )

  /**
   * Returns the same list instance as selections, for callers that use a function rather than the
   * property.
   */
  fun ParseError(): List<CompiledSelection> = selections
}
