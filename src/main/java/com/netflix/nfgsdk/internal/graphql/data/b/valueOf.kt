/*
 * Maps the GraphQL enum AppVersionState between its wire strings and Kotlin constants, with
 * UNKNOWN__ for any string it does not match.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.EnumType

enum class valueOf(val rawValue: String) {
    APP_UPDATED("APP_UPDATED"),
    NEW_INSTALL("NEW_INSTALL"),
    NORMAL("NORMAL"),
    UNKNOWN__("UNKNOWN__");
    
    companion object ParseError {
        private val type: EnumType = EnumType("AppVersionState")
        
        /**
         * Matches exactly, so "NEW_INSTALL" gives NEW_INSTALL, while "new_install" gives
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): valueOf = values().find { it.rawValue == rawValue } ?: UNKNOWN__
        fun NoConnectionError(rawValue: String): valueOf = fromRawValue(rawValue)
        
        }

    fun JSONException(): String = rawValue
}
