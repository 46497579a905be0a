/*
 * Carries an optional token, error text and duration; each defaults to Absent, so a caller sets
 * only the values it has.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Optional

data class AuthFailureError constructor(
  val token: Optional<String> = Optional.Absent,
  val error: Optional<String> = Optional.Absent,
  val durationMs: Optional<Int> = Optional.Absent
) {
  override fun toString(): String =
      "AcquisitionRecaptchaResult(token=$token, error=$error, durationMs=$durationMs)"

  /**
   * Plain getters that return each constructor value as stored, one per field.
   */
  fun JSONException(): Optional<String?> = token
  fun AuthFailureError(): Optional<String?> = error
  fun NoConnectionError(): Optional<Int?> = durationMs
}
