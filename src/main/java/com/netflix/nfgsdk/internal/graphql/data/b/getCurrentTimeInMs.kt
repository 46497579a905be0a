package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class getCurrentTimeInMs {
  companion object JSONException {
    /**
     * Built when the companion loads and returned unchanged on every call.
     */
    private val objectType = ObjectType("NGPLeaderboard_EntryEdge")

    fun NoConnectionError(): ObjectType = objectType
  }
}
