/*
 * Declares the Apollo custom scalar DateTime, mapped to kotlin.Any, and shares it through the type
 * field and AuthFailureError().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

class send {
            companion object NetworkError {
        val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.Any")
        fun AuthFailureError(): CustomScalarType = type
            }

}
