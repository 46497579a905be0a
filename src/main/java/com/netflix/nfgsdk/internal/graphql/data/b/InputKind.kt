/*
 * Declares the error object type NGPProgress_SlotLimitExceededError, which implements the
 * ErrorOutcome interface from EventSender; AuthFailureError returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class InputKind {
    companion object ParseError {
        val type: ObjectType = ObjectType(name = "NGPProgress_SlotLimitExceededError",
              implements = listOf(EventSender.type))
        fun AuthFailureError(): ObjectType = type
    }
}
