package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class getErrorReporter {
  companion object NoConnectionError {
    /**
     * Also serves as the not-found member of the NGPLeaderboard_Outcome union in getLoggingSchema.
     */
    private val objectType = ObjectType("NGPLeaderboard_NotFoundError")

    fun NoConnectionError(): ObjectType = objectType
  }
}
