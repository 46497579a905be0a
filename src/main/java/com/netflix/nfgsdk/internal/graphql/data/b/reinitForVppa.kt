package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Maps the GraphQL Int scalar onto kotlin.Int for generated adapters.
 */
class reinitForVppa {
            companion object {
        val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
            }

}
