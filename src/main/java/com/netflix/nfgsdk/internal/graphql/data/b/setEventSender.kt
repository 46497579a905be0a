/*
 * Exposes one shared Apollo ObjectType named NGPAchievement_UnlockSuccess, through the type field
 * and AuthFailureError().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class setEventSender {
            companion object AuthFailureError {
        val type: ObjectType = ObjectType("NGPAchievement_UnlockSuccess")
        fun AuthFailureError(): ObjectType = type
            }

}
