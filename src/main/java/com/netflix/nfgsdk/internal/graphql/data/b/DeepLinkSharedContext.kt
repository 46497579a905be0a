/*
 * Holds the ObjectType descriptor NGPPublicUserNotFoundError, declared as implementing the type of
 * EventSender; DeepLinkInput calls type() to place it in its union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

object DeepLinkSharedContext {
  private val typeValue: ObjectType = ObjectType(
    name = "NGPPublicUserNotFoundError",
    implements = listOf(EventSender.type)
  )

  fun type(): ObjectType = typeValue

  fun nestedType(): ObjectType = type()

  object NetworkError {
    fun AuthFailureError(): ObjectType = type()
  }
}
