/*
 * Holds one ObjectType descriptor named NGPProfileSwitchSuccess, built once; type, nestedType and
 * the nested object's accessor all return it.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

object AppView {
  private val typeValue: ObjectType = ObjectType(
    name = "NGPProfileSwitchSuccess"
  )

  fun type(): ObjectType = typeValue

  fun nestedType(): ObjectType = type()

  object ParseError {
    fun NetworkError(): ObjectType = type()
  }
}
