package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class ExceptionOccurred {
    companion object {
        /**
         * Union UPIHandleConfigurationOutcome whose members are UPIHandleConfiguration and the
         * type held by TimeoutError.
         */
        val type: UnionType = UnionType("UPIHandleConfigurationOutcome",
              DiscreteEventTracked.type, TimeoutError.type)
    }
}
