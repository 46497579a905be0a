/*
 * Exposes one Apollo ObjectType for NGPStat_StatValueSuccess, created once and returned unchanged
 * by JSONException.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class TestAllocations {
  companion object {
    val type: ObjectType = ObjectType("NGPStat_StatValueSuccess")
    fun JSONException(): ObjectType = type
  }
}
