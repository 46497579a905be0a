/*
 * Describes the union NGPPublicUserOutcome over three members, reading the descriptor of
 * DeepLinkSharedContext through its type() function; all accessors share one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

object DeepLinkInput {
  private val typeValue: UnionType = UnionType(
    name = "NGPPublicUserOutcome",
    LoggingSource.type,
    DeepLinkSharedContext.type(),
    Tracked.type
  )

  fun type(): UnionType = typeValue

  fun nestedType(): UnionType = type()

  object NoConnectionError {
    fun AuthFailureError(): UnionType = type()
  }
}
