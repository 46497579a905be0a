/*
 * Declares NGPProgress_ValidationError, an object type implementing the ErrorOutcome interface
 * from EventSender; JSONException returns that stored instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class MaturityLevel {
    companion object ParseError {
        val type: ObjectType = ObjectType(name = "NGPProgress_ValidationError",
              implements = listOf(EventSender.type))
        fun JSONException(): ObjectType = type
    }
}
