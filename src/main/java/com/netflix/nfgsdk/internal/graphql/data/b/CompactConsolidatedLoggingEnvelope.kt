/*
 * Holds a single ObjectType descriptor named PublicIdentity, created once; every accessor,
 * including the nested object's, returns that instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

object CompactConsolidatedLoggingEnvelope {
  private val typeValue: ObjectType = ObjectType(
    name = "PublicIdentity"
  )

  fun type(): ObjectType = typeValue

  fun nestedType(): ObjectType = type()

  object ParseError {
    fun NoConnectionError(): ObjectType = type()
  }
}
