/*
 * Builds the UPIConfigurationOutcome union from the AppHeartbeat and sendPriority descriptors;
 * ParseError returns the same stored instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

@Suppress("unused")
class SimpleOperation {
  companion object JSONException {
    val type: UnionType = UnionType("UPIConfigurationOutcome", AppHeartbeat.type(), sendPriority.type)
    fun ParseError(): UnionType = type
  }
}
