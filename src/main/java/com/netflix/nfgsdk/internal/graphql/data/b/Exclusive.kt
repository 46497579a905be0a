/*
 * Declares the error object type NGPProgress_SlotNotFoundError, which implements the ErrorOutcome
 * interface from EventSender; NetworkError returns that stored instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class Exclusive {
    companion object NoConnectionError {
        val type: ObjectType = ObjectType(name = "NGPProgress_SlotNotFoundError",
              implements = listOf(EventSender.type))
        fun NetworkError(): ObjectType = type
    }
}
