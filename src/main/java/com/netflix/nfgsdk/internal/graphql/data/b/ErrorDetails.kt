/*
 * Holds the schema object type NGPProgress_Slot, which lists no interfaces; AuthFailureError
 * returns the same stored instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class ErrorDetails {
    companion object JSONException {
        val type: ObjectType = ObjectType(name = "NGPProgress_Slot")
        fun AuthFailureError(): ObjectType = type
    }
}
