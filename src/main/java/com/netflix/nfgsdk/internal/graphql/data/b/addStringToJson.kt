/*
 * Declares the NGPProgress_DeleteSlotSuccess object type, one of the four members of the union in
 * addContextType; NetworkError returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class addStringToJson {
  companion object JSONException {
    val type: ObjectType = ObjectType("NGPProgress_DeleteSlotSuccess")
    fun NetworkError(): ObjectType = type
  }
}
