/*
 * Exposes one shared Apollo ObjectType named LoginSuccess, which is used as a member of the
 * LoginOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class removeIfExclusiveContext {
            companion object JSONException {
        val type: ObjectType = ObjectType("LoginSuccess")
        fun ParseError(): ObjectType = type
            }

}
