/*
 * Holds the schema object type UPIHandle; NoConnectionError returns the same stored instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class Event {
    companion object JSONException {
        val type: ObjectType = ObjectType(name = "UPIHandle")
        fun NoConnectionError(): ObjectType = type
    }
}
