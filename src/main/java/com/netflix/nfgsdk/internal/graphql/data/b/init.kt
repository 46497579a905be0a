package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Optional

class init(
  private val userLoginId: String,
  private val password: String,
  private val countryCode: Optional<String?>
) {
  fun JSONException(): String = userLoginId

  fun AuthFailureError(): String = password

  /**
   * An Apollo Optional is either absent or present, and a present value may itself be null, so
   * callers must handle three cases.
   */
  fun ParseError(): Optional<String?> = countryCode

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is init) {
      return false
    }
    if (userLoginId != other.userLoginId) {
      return false
    }
    if (password != other.password) {
      return false
    }
    // Delegates to Optional's equals, so an absent country code never equals a present one, not
    // even a present null.
    if (countryCode != other.countryCode) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = userLoginId.hashCode()
    result = 31 * result + password.hashCode()
    result = 31 * result + countryCode.hashCode()
    return result
  }

  override fun toString(): String {
    return "LoginCredentials(userLoginId=$userLoginId, password=$password, countryCode=$countryCode)"
  }
}
