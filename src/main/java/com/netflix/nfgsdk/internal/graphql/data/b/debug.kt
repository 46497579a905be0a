/*
 * Declares the NGPPlayer object type with EngagementState.type as the interface it implements;
 * NetworkError returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class debug {
  companion object ParseError {
    val type: ObjectType = ObjectType("NGPPlayer", implements = listOf(EngagementState.type))
    fun NetworkError(): ObjectType = type
  }
}
