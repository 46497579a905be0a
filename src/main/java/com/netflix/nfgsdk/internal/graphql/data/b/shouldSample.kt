/*
 * Declares the Apollo custom scalar Long, mapped to kotlin.Any, and shares it through the type
 * field and NetworkError().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

class shouldSample {
            companion object AuthFailureError {
        val type: CustomScalarType = CustomScalarType("Long", "kotlin.Any")
        fun NetworkError(): CustomScalarType = type
            }

}
