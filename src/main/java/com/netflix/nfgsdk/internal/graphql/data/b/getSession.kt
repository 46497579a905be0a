package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class getSession {
  companion object ParseError {
    /**
     * Kept private, so callers reach it only through NetworkError below.
     */
    private val objectType = ObjectType("NGPAccessDeniedError")

    fun NetworkError(): ObjectType = objectType
  }
}
