/*
 * Exposes one shared Apollo ObjectType named NGPAccessToken, through the type field and
 * NoConnectionError().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class startSession {
            companion object NetworkError {
        val type: ObjectType = ObjectType("NGPAccessToken")
        fun NoConnectionError(): ObjectType = type
            }

}
