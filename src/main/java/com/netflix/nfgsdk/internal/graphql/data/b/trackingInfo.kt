/*
 * Exposes one shared Apollo ObjectType named NGPProgress_Snapshot, through the type field and
 * NoConnectionError().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class trackingInfo {
            companion object NoConnectionError {
        val type: ObjectType = ObjectType("NGPProgress_Snapshot")
        fun NoConnectionError(): ObjectType = type
            }

}
