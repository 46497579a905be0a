package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class isDisabled {
  companion object AuthFailureError {
    /**
     * Listed as implementing EngagementState's interface type, the same one logEvent declares.
     */
    private val objectType = ObjectType("NGPAuthenticatedUser",
        implements = listOf(EngagementState.AuthFailureError.AuthFailureError()))

    fun ParseError(): ObjectType = objectType
  }
}
