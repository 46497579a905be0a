package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class logEvent {
  companion object NetworkError {
    /**
     * Shares EngagementState's interface with NGPAuthenticatedUser in isDisabled.
     */
    private val objectType = ObjectType("NGPAccess",
        implements = listOf(EngagementState.AuthFailureError.AuthFailureError()))

    fun NetworkError(): ObjectType = objectType
  }
}
