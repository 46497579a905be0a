/*
 * Mirrors the schema enum ProfileAvatarDimension. Each constant carries its wire string in
 * rawValue, and incoming strings are mapped back by a linear search over all constants that falls
 * back to UNKNOWN__ instead of throwing.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.EnumType

enum class GameTextLocale(
    val rawValue: String
) {
    /**
     * Each rawValue is spelled exactly like its constant's name, and the lookup compares it
     * case-sensitively, so the order of the constants does not affect parsing.
     */
    AVATAR_SIZE_32("AVATAR_SIZE_32"),
    AVATAR_SIZE_34("AVATAR_SIZE_34"),
    AVATAR_SIZE_50("AVATAR_SIZE_50"),
    AVATAR_SIZE_52("AVATAR_SIZE_52"),
    AVATAR_SIZE_56("AVATAR_SIZE_56"),
    AVATAR_SIZE_64("AVATAR_SIZE_64"),
    AVATAR_SIZE_66("AVATAR_SIZE_66"),
    AVATAR_SIZE_80("AVATAR_SIZE_80"),
    AVATAR_SIZE_100("AVATAR_SIZE_100"),
    AVATAR_SIZE_104("AVATAR_SIZE_104"),
    AVATAR_SIZE_112("AVATAR_SIZE_112"),
    AVATAR_SIZE_116("AVATAR_SIZE_116"),
    AVATAR_SIZE_160("AVATAR_SIZE_160"),
    AVATAR_SIZE_190("AVATAR_SIZE_190"),
    AVATAR_SIZE_200("AVATAR_SIZE_200"),
    AVATAR_SIZE_310("AVATAR_SIZE_310"),
    AVATAR_SIZE_320("AVATAR_SIZE_320"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object ParseError {
        val type: EnumType = EnumType("ProfileAvatarDimension")

        /**
         * Safely parses a String into an enum value, or returns [UNKNOWN__] if the enum value is unknown
         */
        fun safeValueOf(rawValue: String): GameTextLocale = values().find { it.rawValue == rawValue }
              ?: UNKNOWN__
        /**
         * Delegates to safeValueOf: "AVATAR_SIZE_64" yields AVATAR_SIZE_64, while "avatar_size_64"
         * or an unlisted size such as "AVATAR_SIZE_48" yields UNKNOWN__.
         */
        fun NetworkError(rawValue: String): GameTextLocale = safeValueOf(rawValue)
    }
}
