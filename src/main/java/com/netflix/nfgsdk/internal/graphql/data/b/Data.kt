/*
 * Describes the union NGPProgress_FetchSlotOutcome, whose possible members are the types exposed
 * by ErrorDetails, Exclusive and MaturityLevel; accessors return one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

object Data {
  private val typeValue: UnionType = UnionType(
    name = "NGPProgress_FetchSlotOutcome",
    ErrorDetails.type,
  Exclusive.type,
  MaturityLevel.type
  )

  fun type(): UnionType = typeValue

  fun nestedType(): UnionType = type()

  object JSONException {
    fun NoConnectionError(): UnionType = type()
  }
}
