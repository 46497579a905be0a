/*
 * Holds one Apollo ObjectType for the GraphQL type NGPSdkConfig, and the accessor returns that
 * same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NetworkConnection {
  companion object JSONException {
    val type: ObjectType = ObjectType(
        name = "NGPSdkConfig",
        )
    fun JSONException(): ObjectType = type
  }
}
