/*
 * Defines the Apollo UnionType LoginOutcome, whose members are the LoginSuccess and LoginFailure
 * types from sibling companions plus Device.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class removeExclusiveContext {
            companion object AuthFailureError {
        val type: UnionType = UnionType("LoginOutcome", removeIfExclusiveContext.type, removeContext.type, Device.type())
        fun ParseError(): UnionType = type
            }

}
