package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class logHandledException {
  companion object NoConnectionError {
    /**
     * Implements two interfaces, start's type and EngagementState's, in the order listed.
     */
    private val objectType = ObjectType("NGPLocalizedString", implements = listOf(
        start.AuthFailureError.NoConnectionError(),
        EngagementState.AuthFailureError.AuthFailureError()))

    fun NetworkError(): ObjectType = objectType
  }
}
