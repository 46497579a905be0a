package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.EnumType

enum class addContext(val rawValue: String) {
  /**
   * Login failure due to presence of incorrect user profile login id.
   */
  INCORRECT_USER_LOGIN_ID("INCORRECT_USER_LOGIN_ID"),
  /**
   * Login failure due to presence of incorrect phone number.
   */
  INCORRECT_PHONE_NUMBER("INCORRECT_PHONE_NUMBER"),
  /**
   * Login failure due to presence of incorrect password.
   */
  INCORRECT_PASSWORD("INCORRECT_PASSWORD"),
  /**
   * Login failure due to having inactive subscription.
   */
  INACTIVE_SUBSCRIPTION("INACTIVE_SUBSCRIPTION"),
  /**
   * Login failure due to throttling.
   */
  THROTTLING("THROTTLING"),
  /**
   * Login failure due to user not being eligible.
   */
  INELIGIBLE("INELIGIBLE"),
  /**
   * Login failure due to client app version being outdated.
   */
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  /**
   * Server-sent cause, distinct from UNKNOWN__, which only the client assigns.
   */
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  /**
   * Fallback value for raw values this client does not know.
   */
  UNKNOWN__("UNKNOWN__");

  fun NoConnectionError(): String = rawValue

  companion object NetworkError {
    /**
     * The schema name differs from the Kotlin name; lookups go by rawValue only.
     */
    val type: EnumType = EnumType("LoginFailureCause")

    /**
     * Case-sensitive linear match. An unknown raw value yields UNKNOWN__ instead of throwing, e.g.
     * "THROTTLING" gives THROTTLING and "NEW_CAUSE" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): addContext =
      values().find { it.rawValue == rawValue } ?: UNKNOWN__
    fun NetworkError(): EnumType = type
  }
}
