/*
 * Maps the schema scalar ID to kotlin.String, so ID values are handled as plain Kotlin strings.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

class ExtLogger {
    companion object NetworkError {
        val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
        fun ParseError(): CustomScalarType = type
    }
}
