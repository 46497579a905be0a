/*
 * Declares the object type NGPPublicUser, which implements the Node interface from
 * EngagementState; NetworkError returns the stored instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class LoggingSource {
    companion object NoConnectionError {
        val type: ObjectType = ObjectType(name = "NGPPublicUser",
              implements = listOf(EngagementState.type))
        fun NetworkError(): ObjectType = type
    }
}
