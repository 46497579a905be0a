/*
 * Declares the createAutoLoginToken selection: a non-null leaf field with one argument and no
 * sub-selections. It is exposed to Java as NoConnectionError.NoConnectionError().
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

// Compiled selection set for the createAutoLoginToken field.
public object NoConnectionError {
  /**
   * The schema argument scope reads the operation variable tokenScope, so the operation must
   * supply the value under that variable name rather than under scope.
   */
  @get:JvmStatic
  @get:JvmName("NoConnectionError")
  public val createAutoLoginToken: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "createAutoLoginToken",
          type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      ).arguments(listOf(
        CompiledArgument(
          name = "scope",
          value = CompiledVariable("tokenScope")
        ))
      ).build()
  )
}
