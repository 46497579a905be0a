package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.UnionType

class Logger {
    companion object {
        /**
         * The GraphQL String scalar maps to kotlin.String.
         */
        val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
    }

    class State {
        companion object {
            /**
             * Union NGPCheckAccessOutcome; its members are the types held by logEvent and
             * getSession.
             */
            val type: UnionType = UnionType("NGPCheckAccessOutcome",
                  logEvent.type, getSession.type)
        }
    }
}
