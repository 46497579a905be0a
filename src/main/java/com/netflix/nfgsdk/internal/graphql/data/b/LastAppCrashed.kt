/*
 * Declares the union UPIHandleAvailabilityOutcome with three member types: one comes from a
 * companion accessor call, and the other two are read from companion type fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class LastAppCrashed {
    companion object {
        val type: UnionType = UnionType("UPIHandleAvailabilityOutcome",
              getEventMostDerivedType.NoConnectionError.ParseError(), PushNotificationDismissed.type,
              PushNotificationAcknowledged.type)
    }
}
