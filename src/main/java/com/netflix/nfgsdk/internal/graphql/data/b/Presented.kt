/*
 * Describes the GraphQL object type UPIHandleValidationError, which implements the interfaces
 * given by EventSender.type and the result of DiscreteEvent.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class Presented {
  companion object JSONException {
    val type: ObjectType = ObjectType(
        name = "UPIHandleValidationError",
        implements = listOf(EventSender.type, DiscreteEvent.type())
        )
    fun AuthFailureError(): ObjectType = type
  }
}
