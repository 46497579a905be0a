/*
 * Holds two Apollo ObjectType descriptors: ConsumerCountry, which implements the interface given
 * by EngagementState.type, and AlertDialog, which sits in the nested ResourceLocationType.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class Request {
  companion object NetworkError {
    val type: ObjectType = ObjectType(
        name = "ConsumerCountry",
        implements = listOf(EngagementState.type)
        )
    fun NetworkError(): ObjectType = type
  }

  class ResourceLocationType {
    companion object {
      val type: ObjectType = ObjectType(
          name = "AlertDialog",
          )
    }
  }
}
