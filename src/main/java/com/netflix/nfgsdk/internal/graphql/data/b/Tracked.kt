/*
 * Declares the NGPPublicUserLookupError object type with EventSender.type as the interface it
 * implements; JSONException returns the stored instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class Tracked {
  companion object JSONException {
    val type: ObjectType = ObjectType("NGPPublicUserLookupError", implements = listOf(EventSender.type))
    fun JSONException(): ObjectType = type
  }
}
