/*
 * Holds the schema interface type Node, which object types such as UPIHandleConfiguration and
 * NGPPublicUser list as implemented.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType

class EngagementState {
    companion object AuthFailureError {
        val type: InterfaceType = InterfaceType(name = "Node")
        fun AuthFailureError(): InterfaceType = type
    }
}
