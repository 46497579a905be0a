package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class error {
  companion object ParseError {
    /**
     * One of three members of the NGPProfileSwitchOutcome union built in getId.
     */
    private val objectType = ObjectType("NGPProfile")

    fun NoConnectionError(): ObjectType = objectType
  }
}
