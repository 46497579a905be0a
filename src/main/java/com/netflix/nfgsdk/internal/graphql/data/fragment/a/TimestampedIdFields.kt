package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection

/**
 * Compiled selections of an id together with its creation timestamp.
 */
object TimestampedIdFields {
  /**
   * Both fields are marked non-null, so id and createTimestamp are always expected together in a
   * response.
   */
  private val idAndTimestampSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("id",
        CompiledGraphQL._notNull(com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError())).build(),
    CompiledField.Builder("createTimestamp",
        CompiledGraphQL._notNull(com.netflix.nfgsdk.internal.graphql.data.b.send.NetworkError.AuthFailureError())).build()
  )

  fun selections(): List<CompiledSelection> = idAndTimestampSelections
}
