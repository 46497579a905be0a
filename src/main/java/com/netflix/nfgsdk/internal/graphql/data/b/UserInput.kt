/*
 * Builds the NGPStat_SubmitStatValueOutcome union from the UiLocale, TimeZone and ScreenResolution
 * descriptors, so reading it loads those companions first; NetworkError returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

@Suppress("unused")
class UserInput {
  companion object AuthFailureError {
    val type: UnionType = UnionType("NGPStat_SubmitStatValueOutcome", UiLocale.type, TimeZone.type, ScreenResolution.type)
    fun NetworkError(): UnionType = type
  }
}
