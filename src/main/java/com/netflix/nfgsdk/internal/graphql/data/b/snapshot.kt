/*
 * Exposes one shared Apollo ObjectType named NGPAchievement_Unlocked, through the type field and
 * AuthFailureError().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class snapshot {
            companion object NetworkError {
        val type: ObjectType = ObjectType("NGPAchievement_Unlocked")
        fun AuthFailureError(): ObjectType = type
            }

}
