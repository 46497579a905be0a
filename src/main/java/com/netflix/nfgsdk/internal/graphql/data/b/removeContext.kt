/*
 * Exposes one shared Apollo ObjectType named LoginFailure, through the type field and
 * ParseError().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class removeContext {
            companion object ParseError {
        val type: ObjectType = ObjectType("LoginFailure")
        fun ParseError(): ObjectType = type
            }

}
