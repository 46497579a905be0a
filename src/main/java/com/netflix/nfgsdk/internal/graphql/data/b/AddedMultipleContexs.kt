/*
 * Describes the object type Profile, declared as implementing the type exposed by EngagementState;
 * all accessors return one shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

object AddedMultipleContexs {
  private val typeValue: ObjectType = ObjectType(
    name = "Profile",
    implements = listOf(EngagementState.type)
  )

  fun type(): ObjectType = typeValue

  fun nestedType(): ObjectType = type()

  object JSONException {
    fun ParseError(): ObjectType = type()
  }
}
