package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class setImp {
            companion object {
        /**
         * Schema descriptor for the NGPLeaderboard object type, referenced by name.
         */
        val type: ObjectType = ObjectType("NGPLeaderboard")
            }

}
