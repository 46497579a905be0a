/*
 * Holds two schema declarations. Logger maps the String scalar to kotlin.String, and Logger$State
 * declares the union NGPCheckAccessOutcome, whose two member types are obtained through accessor
 * calls on other companions.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.UnionType

class Logger {
    companion object NoConnectionError {
        val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
        fun NetworkError(): CustomScalarType = type
    }
}

class `Logger$State` {
    companion object AuthFailureError {
        val type: UnionType = UnionType("NGPCheckAccessOutcome",
              logEvent.NetworkError.NetworkError(), getSession.ParseError.NetworkError())
        fun AuthFailureError(): UnionType = type
    }
}
