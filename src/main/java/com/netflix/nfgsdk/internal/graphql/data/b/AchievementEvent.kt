/*
 * Holds a single ObjectType descriptor named UPISetHandleSuccess; every accessor, the nested one
 * included, returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

object AchievementEvent {
  private val typeValue: ObjectType = ObjectType(
    name = "UPISetHandleSuccess"
  )

  fun type(): ObjectType = typeValue

  fun nestedType(): ObjectType = type()

  object JSONException {
    fun ParseError(): ObjectType = type()
  }
}
