package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class getLocalLogger {
  companion object ParseError {
    /**
     * The same error member appears in both entry unions, in getPlatform and getSequence.
     */
    private val objectType = ObjectType("NGPLeaderboard_EntryNotFoundError")

    fun NoConnectionError(): ObjectType = objectType
  }
}
