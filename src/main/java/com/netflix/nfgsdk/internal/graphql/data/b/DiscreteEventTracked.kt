/*
 * Declares the schema object type UPIHandleConfiguration, which implements the Node interface held
 * in EngagementState.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class DiscreteEventTracked {
    companion object {
        val type: ObjectType = ObjectType(name = "UPIHandleConfiguration",
              implements = listOf(EngagementState.type))
    }
}
