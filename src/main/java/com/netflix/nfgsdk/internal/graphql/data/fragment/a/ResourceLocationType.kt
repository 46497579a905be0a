/*
 * Selects a __typename and a value field of the same type, as plain fields with no fragments. Only
 * __typename is declared non-null, so value may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger

internal object ResourceLocationType {
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Logger.NoConnectionError.NetworkError().notNull()
    ).build(),

    CompiledField.Builder(
      name = "value",
      type = Logger.NoConnectionError.NetworkError()
    ).build()
  )
}
