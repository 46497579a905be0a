package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.EnumType

/**
 * Enum representing reason for failure in the profile switch operation
 */
enum class CommandValue(
  val rawValue: String
) {
  /**
   * No passport found
   */
  PASSPORT_NOT_AVAILABLE("PASSPORT_NOT_AVAILABLE"),
  /**
   * Invalid passport found
   */
  PASSPORT_INVALID("PASSPORT_INVALID"),
  /**
   * Profile access pin is not supplied
   */
  PROFILE_ACCESS_PIN_NOT_SUPPLIED("PROFILE_ACCESS_PIN_NOT_SUPPLIED"),
  /**
   * Profile access pin is incorrect
   */
  PROFILE_ACCCESS_PIN_INCORRECT("PROFILE_ACCCESS_PIN_INCORRECT"),
  /**
   * Profile access pin is incorrect
   */
  PROFILE_ACCESS_PIN_INCORRECT("PROFILE_ACCESS_PIN_INCORRECT"),
  UNEXPECTED_INTERNAL_FAILURE("UNEXPECTED_INTERNAL_FAILURE"),
  FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER("FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER"),
  /**
   * An attempt to lookup the customer failed.
   */
  CUSTOMER_LOOKUP_FAILURE("CUSTOMER_LOOKUP_FAILURE"),
  /**
   * Customer was not found.
   */
  CUSTOMER_NOT_FOUND("CUSTOMER_NOT_FOUND"),
  /**
   * An attempt to create a gamer id for the customer failed.
   */
  GAMER_ID_CREATION_FAILURE("GAMER_ID_CREATION_FAILURE"),
  /**
   * An attempt to authorize the requested profile failed.
   */
  AUTHORIZATION_FAILURE("AUTHORIZATION_FAILURE"),
  /**
   * Gamer Profile ID does not exist in any of the subscriber records.
   */
  GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD("GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD"),
  /**
   * An attempt to create an access token for the profile failed.
   */
  FAILED_TO_CREATE_GAMER_ACCESS_TOKEN("FAILED_TO_CREATE_GAMER_ACCESS_TOKEN"),
  /**
   * Profile is not old enough.
   */
  PROFILE_NOT_MATURE_ENOUGH("PROFILE_NOT_MATURE_ENOUGH"),
  /**
   * Profile has been deleted.
   */
  PROFILE_DELETED("PROFILE_DELETED"),
  /**
   * UNKNOWN__ is what parse() returns for any raw value not listed above.
   */
  UNKNOWN__("UNKNOWN__");

  companion object NoConnectionError {
    /**
     * The schema name NGPProfileSwitchFailureReason differs from the Kotlin class name, so search
     * by this string.
     */
    private val enumTypeValue: EnumType = EnumType(
      name = "NGPProfileSwitchFailureReason"
    )

    /**
     * enumType() and nestedEnumType() return the same shared instance.
     */
    fun enumType(): EnumType = enumTypeValue

    fun nestedEnumType(): EnumType = enumType()

    /**
     * Scans every entry and compares raw strings exactly. A value with no match yields UNKNOWN__
     * rather than an exception.
     */
    fun parse(rawValue: String): CommandValue =
        values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    fun AuthFailureError(): EnumType = enumType()
  }
}
