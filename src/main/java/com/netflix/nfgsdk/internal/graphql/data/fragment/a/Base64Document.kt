package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.b.Logger

/**
 * Compiled selections of a stored document whose content is downloaded as base64 data.
 */
object Base64Document {
  private val base64Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("base64Data",
        CompiledGraphQL._notNull(Logger.NoConnectionError.NetworkError())).build()
  )

  /**
   * directDownload itself is nullable while its base64Data is non-null. The whole download object
   * may be missing, but a present one always carries base64Data.
   */
  private val documentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("id",
        CompiledGraphQL._notNull(com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError())).build(),
    CompiledField.Builder("createTimestamp",
        CompiledGraphQL._notNull(com.netflix.nfgsdk.internal.graphql.data.b.send.NetworkError.AuthFailureError())).build(),
    CompiledField.Builder("directDownload", com.netflix.nfgsdk.internal.graphql.data.b.VolleyError.AuthFailureError.NoConnectionError()).selections(base64Selections).build()
  )

  fun selections(): List<CompiledSelection> = documentSelections
}
