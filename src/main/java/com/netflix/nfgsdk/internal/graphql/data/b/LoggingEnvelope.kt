package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the schema enum that SSOTokenNotRenewed gives as its reason, plus a UNKNOWN__ fallback.
 */
enum class LoggingEnvelope(val rawValue: String) {
    INELIGIBLE("INELIGIBLE"),
    APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
    TOKEN_INVALID("TOKEN_INVALID"),
    UNKNOWN__("UNKNOWN__");

    companion object NoConnectionError {
        val type: EnumType = EnumType("NGPSSOTokenNotRenewedReason")

        /**
         * Exact, case-sensitive match; unlisted raw values map to UNKNOWN__, never throwing.
         */
        fun AuthFailureError(rawValue: String): LoggingEnvelope = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }

    fun ParseError(): String = rawValue
}
