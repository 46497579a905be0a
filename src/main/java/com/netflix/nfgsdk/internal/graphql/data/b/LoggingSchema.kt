/*
 * Declares NGPProgress_SizeLimitExceededError, an object type implementing the ErrorOutcome
 * interface from EventSender; AuthFailureError returns that stored instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class LoggingSchema {
    companion object NetworkError {
        val type: ObjectType = ObjectType(name = "NGPProgress_SizeLimitExceededError",
              implements = listOf(EventSender.type))
        fun AuthFailureError(): ObjectType = type
    }
}
