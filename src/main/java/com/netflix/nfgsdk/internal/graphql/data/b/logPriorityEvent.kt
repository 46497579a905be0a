/*
 * Exposes one shared Apollo ObjectType for the GraphQL Mutation type, through the type field and
 * ParseError().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class logPriorityEvent {
            companion object AuthFailureError {
        val type: ObjectType = ObjectType("Mutation")
        fun ParseError(): ObjectType = type
            }

}
