/*
 * Describes the union SSOTokenRenewalOutcome, whose members are the types held by Operation and
 * add.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class RemovedContext {
  companion object {
    val type: UnionType = UnionType(
        "SSOTokenRenewalOutcome",
        Operation.type, add.type
        )
  }
}
