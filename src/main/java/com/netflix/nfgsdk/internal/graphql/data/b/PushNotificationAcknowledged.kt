/*
 * Describes the GraphQL object type UPIHandleUnavailableError, which implements the interfaces
 * given by EventSender.type and DiscreteEvent.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class PushNotificationAcknowledged {
  companion object AuthFailureError {
    val type: ObjectType = ObjectType(
        name = "UPIHandleUnavailableError",
        implements = listOf(EventSender.type, DiscreteEvent.type())
        )
    fun NetworkError(): ObjectType = type
  }
}
