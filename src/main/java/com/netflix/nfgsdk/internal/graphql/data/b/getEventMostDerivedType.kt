package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class getEventMostDerivedType {
  companion object NoConnectionError {
    private val objectType = ObjectType("UPIHandleAvailable")

    /**
     * Returns the same ObjectType on every call, with no allocation per call.
     */
    fun ParseError(): ObjectType = objectType
  }
}
