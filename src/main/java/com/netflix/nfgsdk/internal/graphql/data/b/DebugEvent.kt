/*
 * Holds one ObjectType descriptor named TestAllocation, built when the object is first used; every
 * accessor returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

object DebugEvent {
  private val typeValue: ObjectType = ObjectType(
    name = "TestAllocation"
  )

  fun type(): ObjectType = typeValue

  fun nestedType(): ObjectType = type()

  object AuthFailureError {
    fun NetworkError(): ObjectType = type()
  }
}
