package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

/**
 * Descriptor for "NGPProgress_DeleteSlotSuccess", a member of addContextType's union.
 */
@Suppress("unused")
class addStringToJson {
  companion object {
    val type: ObjectType = ObjectType("NGPProgress_DeleteSlotSuccess")
  }
}
