/*
 * Maps the GraphQL enum NGPLimitsExceededErrorType between its wire strings and Kotlin constants,
 * and falls back to UNKNOWN__ for any string it does not match.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.EnumType

enum class reInit(val rawValue: String) {
    ONLINE_SLOTS_EXCEEDED("ONLINE_SLOTS_EXCEEDED"),
    TOKENS_EXCEEDED("TOKENS_EXCEEDED"),
    NO_SLOTS_AVAILABLE("NO_SLOTS_AVAILABLE"),
    UNKNOWN__("UNKNOWN__");
    
    companion object NoConnectionError {
        private val type: EnumType = EnumType("NGPLimitsExceededErrorType")
        
        /**
         * Does an exact, case-sensitive scan over all constants: "TOKENS_EXCEEDED" gives
         * TOKENS_EXCEEDED, while "tokens_exceeded" or an unlisted server value gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): reInit = values().find { it.rawValue == rawValue } ?: UNKNOWN__
                fun typeValue(): EnumType = type
        fun NoConnectionError(): EnumType = type
        fun AuthFailureError(rawValue: String): reInit = fromRawValue(rawValue)
    }

    fun NetworkError(): String = rawValue
}
