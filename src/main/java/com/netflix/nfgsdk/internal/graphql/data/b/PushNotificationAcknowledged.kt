package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class PushNotificationAcknowledged {
  companion object {
    /**
     * UPIHandleUnavailableError has the same two interfaces as UPIHandleValidationError in
     * Presented.
     */
    val type: ObjectType = ObjectType(
        name = "UPIHandleUnavailableError",
        implementedInterfaces = listOf(EventSender.type, DiscreteEvent.type)
        )
  }
}
