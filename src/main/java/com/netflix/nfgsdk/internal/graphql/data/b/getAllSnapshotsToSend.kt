package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class getAllSnapshotsToSend {
  companion object NoConnectionError {
    /**
     * Callers receive this one error type through NetworkError, always as the same instance.
     */
    private val objectType = ObjectType("NGPAchievement_UnknownAchievementError")

    fun NetworkError(): ObjectType = objectType
  }
}
