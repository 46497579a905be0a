/*
 * Exposes one shared Apollo ObjectType named NGPLeaderboard, through the type field and
 * AuthFailureError().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class setImp {
            companion object JSONException {
        val type: ObjectType = ObjectType("NGPLeaderboard")
        fun AuthFailureError(): ObjectType = type
            }

}
