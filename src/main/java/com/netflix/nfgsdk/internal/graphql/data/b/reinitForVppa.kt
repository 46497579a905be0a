/*
 * Declares the Apollo custom scalar Int, mapped to kotlin.Int, and shares it through the type
 * field and ParseError().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

class reinitForVppa {
            companion object NetworkError {
        val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
        fun ParseError(): CustomScalarType = type
            }

}
