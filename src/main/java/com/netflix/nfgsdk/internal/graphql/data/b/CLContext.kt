/*
 * Maps the raw strings of the NGPSSOLoginFailureCause enum to constants, with UNKNOWN__ catching
 * any value this list lacks.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.EnumType

enum class CLContext(
  val rawValue: String
) {
  INELIGIBLE("INELIGIBLE"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  TOKEN_INVALID("TOKEN_INVALID"),
  UNKNOWN__("UNKNOWN__");

  fun ParseError(): String = rawValue

  companion object NetworkError {
    private val enumTypeValue: EnumType = EnumType(
      name = "NGPSSOLoginFailureCause"
    )

    fun enumType(): EnumType = enumTypeValue

    fun nestedEnumType(): EnumType = enumType()

    /**
     * Linear, case-sensitive scan: parse("TOKEN_INVALID") yields TOKEN_INVALID, while
     * parse("token_invalid") or any unlisted string yields UNKNOWN__ instead of throwing.
     */
    fun parse(rawValue: String): CLContext =
        values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    fun JSONException(): EnumType = enumType()
  }
}
