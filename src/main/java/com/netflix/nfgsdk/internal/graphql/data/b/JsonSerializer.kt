/*
 * Declares NGPProgress_SlotConflictError as an object type implementing the ErrorOutcome interface
 * from EventSender; JSONException returns that stored instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class JsonSerializer {
    companion object JSONException {
        val type: ObjectType = ObjectType(name = "NGPProgress_SlotConflictError",
              implements = listOf(EventSender.type))
        fun JSONException(): ObjectType = type
    }
}
