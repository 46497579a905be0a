/*
 * Describes the union NGPStat_StatValueOutcome, whose members are the types held by
 * TestAllocations, TimeZone and Severed, listed in that order.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class SeveredForVppa {
  companion object ParseError {
    val type: UnionType = UnionType(
        "NGPStat_StatValueOutcome",
        TestAllocations.type, TimeZone.type, Severed.type
        )
    fun ParseError(): UnionType = type
  }
}
