package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class endSession {
  companion object AuthFailureError {
    /**
     * Member of the NGPAchievement_Status union that flush builds.
     */
    private val objectType = ObjectType("NGPAchievement_Locked")

    fun JSONException(): ObjectType = objectType
  }
}
