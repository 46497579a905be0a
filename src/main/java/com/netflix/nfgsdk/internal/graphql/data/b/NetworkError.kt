/*
 * Describes the GraphQL object type Account as one Apollo ObjectType that implements the interface
 * given by EngagementState.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NetworkError {
  companion object JSONException {
    val type: ObjectType = ObjectType(
        name = "Account",
        implements = listOf(EngagementState.type)
        )
    fun NetworkError(): ObjectType = type
  }
}
