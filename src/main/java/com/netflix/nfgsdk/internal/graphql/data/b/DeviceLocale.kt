/*
 * Describes the union NGPSSOLoginOutcome with two possible members, the types exposed by
 * MobileConnection and prepareForSending; every accessor returns the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

object DeviceLocale {
  private val typeValue: UnionType = UnionType(
    name = "NGPSSOLoginOutcome",
    MobileConnection.type,
  prepareForSending.type
  )

  fun type(): UnionType = typeValue

  fun nestedType(): UnionType = type()

  object ParseError {
    fun AuthFailureError(): UnionType = type()
  }
}
