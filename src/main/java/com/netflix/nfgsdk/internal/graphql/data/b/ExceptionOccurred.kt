/*
 * Declares the union UPIHandleConfigurationOutcome, whose possible members are the object types
 * held by DiscreteEventTracked and TimeoutError.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class ExceptionOccurred {
    companion object JSONException {
        val type: UnionType = UnionType("UPIHandleConfigurationOutcome",
              DiscreteEventTracked.type, TimeoutError.type)
        fun JSONException(): UnionType = type
    }
}
