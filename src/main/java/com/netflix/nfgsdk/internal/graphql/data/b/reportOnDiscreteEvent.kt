/*
 * Maps the GraphQL enum NGPAccessDeniedErrorAction between its wire strings and Kotlin constants,
 * with UNKNOWN__ catching any string not listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.EnumType

enum class reportOnDiscreteEvent(val rawValue: String) {
    FORCE_LOGOUT("FORCE_LOGOUT"),
    LOGOUT_SUGGESTED("LOGOUT_SUGGESTED"),
    APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
    NEEDS_SIGNUP("NEEDS_SIGNUP"),
    PROFILE_RESELECTION_REQUIRED("PROFILE_RESELECTION_REQUIRED"),
    UNKNOWN__("UNKNOWN__");
    
    companion object JSONException {
        private val type: EnumType = EnumType("NGPAccessDeniedErrorAction")
        
        /**
         * Matches rawValue exactly and case-sensitively: "FORCE_LOGOUT" gives FORCE_LOGOUT, while
         * an unlisted value gives UNKNOWN__ instead of throwing.
         */
        fun fromRawValue(rawValue: String): reportOnDiscreteEvent = values().find { it.rawValue == rawValue } ?: UNKNOWN__
                fun typeValue(): EnumType = type
        fun AuthFailureError(): EnumType = type
    }

    /**
     * Returns the wire string, which fromRawValue maps back to this same constant.
     */
    fun AuthFailureError(): String = rawValue
}
