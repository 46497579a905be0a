package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

class shouldSample {
            companion object {
        /**
         * Long scalar maps to kotlin.Any, not kotlin.Long; callers must cast.
         */
        val type: CustomScalarType = CustomScalarType("Long", "kotlin.Any")
            }

}
