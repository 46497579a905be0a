/*
 * Declares the selections for allocateSyntheticTests, which takes one argument and returns a
 * nullable list of non-null items. Each item is read as a testId and cell pair, and both are
 * non-null. testFields is declared first so that it is initialized before the public list that
 * embeds it.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.DebugEvent

// Compiled selection set for the allocateSyntheticTests field.
public object JSONException {
  private val testFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "testId",
          type = com.netflix.nfgsdk.internal.graphql.data.b.reinitForVppa.NetworkError.ParseError().notNull()
      ).build(),
      CompiledField.Builder(
          name = "cell",
          type = com.netflix.nfgsdk.internal.graphql.data.b.reinitForVppa.NetworkError.ParseError().notNull()
      ).build()
  )

  /**
   * The schema argument is named payload but is bound to the operation variable appData, so
   * callers must supply appData. Java reaches this list through JSONException.ParseError().
   */
  @get:JvmStatic
  @get:JvmName("ParseError")
  public val allocateSyntheticTests: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "allocateSyntheticTests",
          type = DebugEvent.AuthFailureError.NetworkError().notNull().list()
      ).arguments(listOf(
        CompiledArgument(
          name = "payload",
          value = CompiledVariable("appData")
        ))
      ).selections(
        testFields
      ).build()
  )
}
