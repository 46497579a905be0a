package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class PushNotificationDismissed {
  companion object {
    /**
     * UPIHandleUnavailable implements only EventSender.type, unlike the two-interface error
     * variant.
     */
    val type: ObjectType = ObjectType(
        name = "UPIHandleUnavailable",
        implementedInterfaces = listOf(EventSender.type)
        )
  }
}
