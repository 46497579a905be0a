/*
 * Declares the selection for createSSOToken: a single non-null leaf field with no arguments and no
 * sub-selections. It is exposed to Java as the static getter ExtLogger.ParseError().
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

// Compiled selection set for the createSSOToken field.
public object ExtLogger {
  @get:JvmStatic
  @get:JvmName("ParseError")
  public val createSsoToken: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "createSSOToken",
          type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      ).build()
  )
}
