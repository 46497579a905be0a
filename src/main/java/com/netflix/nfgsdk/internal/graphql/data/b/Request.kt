package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class Request {
  companion object {
    /**
     * ConsumerCountry implements the EngagementState.type interface, just as Account does.
     */
    val type: ObjectType = ObjectType(
        name = "ConsumerCountry",
        implementedInterfaces = listOf(EngagementState.type)
        )
  }

  class ResourceLocationType {
    companion object {
      /**
       * AlertDialog shares no schema relation with ConsumerCountry. The nesting only groups the
       * descriptors.
       */
      val type: ObjectType = ObjectType(
          name = "AlertDialog",
          )
    }
  }
}
