/*
 * Holds the schema object type PageInfo; NoConnectionError returns the same stored instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class GameAppVersion {
    companion object ParseError {
        val type: ObjectType = ObjectType(name = "PageInfo")
        fun NoConnectionError(): ObjectType = type
    }
}
