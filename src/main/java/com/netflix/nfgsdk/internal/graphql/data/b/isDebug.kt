package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

/**
 * The outcome of logging out.
 */
class isDebug {
  companion object ParseError {
    /**
     * The logout outcome members are the `Platform$PlatformImpl` type and NGPLogoutFailure from
     * getSchemaVersion.
     */
    private val unionType = UnionType("NGPLogoutOutcome",
        `Platform$PlatformImpl`.NoConnectionError.NoConnectionError(),
        getSchemaVersion.ParseError.AuthFailureError())

    fun ParseError(): UnionType = unionType
  }
}
