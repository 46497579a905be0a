package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class getLoggingSource {
  companion object NetworkError {
    /**
     * No interfaces are declared here, unlike in isDisabled and logEvent.
     */
    private val objectType = ObjectType("NGPLeaderboard_RecurringState")

    fun NetworkError(): ObjectType = objectType
  }
}
