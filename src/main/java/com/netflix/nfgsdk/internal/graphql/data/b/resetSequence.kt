/*
 * Exposes one shared Apollo ObjectType named NGPLimits, through the type field and
 * AuthFailureError().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class resetSequence {
            companion object JSONException {
        val type: ObjectType = ObjectType("NGPLimits")
        fun AuthFailureError(): ObjectType = type
            }

}
