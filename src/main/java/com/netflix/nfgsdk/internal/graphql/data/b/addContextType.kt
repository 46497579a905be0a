/*
 * Builds the NGPProgress_DeleteSlotOutcome union from four descriptors, including the success type
 * in addStringToJson; NoConnectionError returns the shared union instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

@Suppress("unused")
class addContextType {
  companion object ParseError {
    val type: UnionType = UnionType("NGPProgress_DeleteSlotOutcome", addStringToJson.type, Exclusive.type, JsonSerializer.type, MaturityLevel.type)
    fun NoConnectionError(): UnionType = type
  }
}
