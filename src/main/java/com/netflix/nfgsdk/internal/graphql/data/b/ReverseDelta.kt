/*
 * Holds four optional version fields for an input labelled SyntheticAllocationPayload. Each field
 * defaults to Optional.Absent, which marks it as not given, unlike Present(null).
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Optional

/**
 * For example, ReverseDelta(osVersion = Optional.Present("14")) sets only osVersion and leaves the
 * other three fields Absent.
 */
data class ReverseDelta(
  val appVersion: Optional<String> = Optional.Absent,
  val appVersionState: Optional<valueOf?> = Optional.Absent,
  val osVersion: Optional<String> = Optional.Absent,
  val sdkVersion: Optional<String> = Optional.Absent,
) {
  override fun toString(): String =
      "SyntheticAllocationPayload(appVersion=$appVersion, appVersionState=$appVersionState, osVersion=$osVersion, sdkVersion=$sdkVersion)"

  /**
   * Each accessor returns its property unchanged and only widens the element type to nullable.
   */
  fun AuthFailureError(): Optional<String?> = appVersion
  fun NetworkError(): Optional<valueOf?> = appVersionState
  fun NoConnectionError(): Optional<String?> = osVersion
  fun ParseError(): Optional<String?> = sdkVersion
}
