/*
 * Declares UPIHandleModerationError, an object type implementing two interfaces: ErrorOutcome from
 * EventSender and the one that DiscreteEvent.type() returns; ParseError returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class LocalNotificationScheduled {
    companion object NetworkError {
        val type: ObjectType = ObjectType(name = "UPIHandleModerationError",
              implements = listOf(EventSender.type, DiscreteEvent.type()))
        fun ParseError(): ObjectType = type
    }
}
