package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

/**
 * The status of an achievement
 */
class flush {
  companion object AuthFailureError {
    /**
     * Members are snapshot's type and NGPAchievement_Locked, fetched when this companion
     * initializes.
     */
    private val unionType = UnionType("NGPAchievement_Status", snapshot.NetworkError.AuthFailureError(),
        endSession.AuthFailureError.JSONException())

    fun NetworkError(): UnionType = unionType
  }
}
