package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class getNumberOfEvents {
  companion object ParseError {
    /**
     * The getter returns this one instance and never a copy.
     */
    private val objectType = ObjectType("RevokePushConsentResponse")

    fun ParseError(): ObjectType = objectType
  }
}
