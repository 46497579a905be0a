/*
 * Holds one Apollo ObjectType for NGPStat_StatValueNotFoundError, which SeveredForVppa includes as
 * a member of a union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class Severed {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPStat_StatValueNotFoundError",
        )
    fun NoConnectionError(): ObjectType = type
  }
}
