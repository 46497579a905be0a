package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class handleExclusiveSession {
  companion object NoConnectionError {
    /**
     * Only the name sets this type apart, because no interfaces are declared.
     */
    private val objectType = ObjectType("NGPAchievement_AchievementLockedError")

    fun NetworkError(): ObjectType = objectType
  }
}
