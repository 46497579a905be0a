package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class getLoggingSchema {
  companion object NetworkError {
    /**
     * The outcome is either setImp's type or the not-found error from getErrorReporter.
     */
    private val unionType = UnionType("NGPLeaderboard_Outcome", setImp.JSONException.AuthFailureError(),
        getErrorReporter.NoConnectionError.NoConnectionError())

    fun NoConnectionError(): UnionType = unionType
  }
}
