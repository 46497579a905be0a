/*
 * Holds the Apollo InterfaceType for LocalizedString, which both the type field and
 * NoConnectionError() return.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType

class start {
            companion object AuthFailureError {
        val type: InterfaceType = InterfaceType("LocalizedString")
        fun NoConnectionError(): InterfaceType = type
            }

}
