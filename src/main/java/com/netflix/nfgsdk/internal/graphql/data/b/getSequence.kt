package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class getSequence {
  companion object AuthFailureError {
    /**
     * Pairs the `NetflixAppPlatform$NetflixAppPlatformImpl` type with the not-found error from
     * getLocalLogger.
     */
    private val unionType = UnionType("NGPLeaderboard_EntryOutcome",
        NetflixAppPlatform.NetflixAppPlatformImpl.ParseError.JSONException(),
        getLocalLogger.ParseError.NoConnectionError())

    fun NetworkError(): UnionType = unionType
  }
}
