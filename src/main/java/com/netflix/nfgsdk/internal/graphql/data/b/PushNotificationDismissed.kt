/*
 * Describes the GraphQL object type UPIHandleUnavailable, which implements only the interface
 * given by EventSender.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class PushNotificationDismissed {
  companion object ParseError {
    val type: ObjectType = ObjectType(
        name = "UPIHandleUnavailable",
        implements = listOf(EventSender.type)
        )
    fun ParseError(): ObjectType = type
  }
}
