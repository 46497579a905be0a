/*
 * Declares the NGPProgress_SaveSlotSuccess object type, created once in the companion and handed
 * back by ParseError.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class addJsonSerializerToJson {
  companion object NetworkError {
    val type: ObjectType = ObjectType("NGPProgress_SaveSlotSuccess")
    fun ParseError(): ObjectType = type
  }
}
