package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

/**
 * A failed logout.
 */
class getSchemaVersion {
  companion object ParseError {
    /**
     * This is the failure member of the NGPLogoutOutcome union assembled in isDebug.
     */
    private val objectType = ObjectType("NGPLogoutFailure")

    fun AuthFailureError(): ObjectType = objectType
  }
}
