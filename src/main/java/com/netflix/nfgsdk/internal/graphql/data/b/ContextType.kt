/*
 * Holds a single ObjectType descriptor named NGPProfileSwitchFailure; type, nestedType and the
 * nested accessor return that same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

object ContextType {
  private val typeValue: ObjectType = ObjectType(
    name = "NGPProfileSwitchFailure"
  )

  fun type(): ObjectType = typeValue

  fun nestedType(): ObjectType = type()

  object ParseError {
    fun NetworkError(): ObjectType = type()
  }
}
