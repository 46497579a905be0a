package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class getPlatform {
  companion object NetworkError {
    /**
     * Members are Platform's type and the entry-not-found error shared with getSequence.
     */
    private val unionType = UnionType("NGPLeaderboard_EntriesOutcome",
        Platform.AuthFailureError.NetworkError(), getLocalLogger.ParseError.NoConnectionError())

    fun AuthFailureError(): UnionType = unionType
  }
}
