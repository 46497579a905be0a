/*
 * Exposes one shared Apollo ObjectType named RegisterPushConsentResponse, through the type field
 * and ParseError().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class toJsonArray {
            companion object ParseError {
        val type: ObjectType = ObjectType("RegisterPushConsentResponse")
        fun ParseError(): ObjectType = type
            }

}
