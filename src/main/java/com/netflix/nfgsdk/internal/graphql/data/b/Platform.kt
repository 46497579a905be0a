/*
 * Declares four Apollo type descriptors for leaderboard, limits and logout types. Three of them
 * are plain object types. Platform$LocalLogger builds the union NGPLimitsResult from
 * resetSequence.type and Platform$ErrorReporter.type, so the first read of that union also
 * initializes both member companions.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

class Platform {
  companion object AuthFailureError {
    val type: ObjectType = ObjectType(
        name = "NGPLeaderboard_EntriesConnection",
        )
    fun NetworkError(): ObjectType = type
  }
}

class `Platform$ErrorReporter` {
  companion object ParseError {
    val type: ObjectType = ObjectType(
        name = "NGPLimitsExceededError",
        )
    fun AuthFailureError(): ObjectType = type
  }
}

class `Platform$LocalLogger` {
  companion object JSONException {
    /**
     * The members are passed in order as varargs, so a new result type for NGPLimitsResult is
     * added by appending its descriptor here.
     */
    val type: UnionType = UnionType(
        "NGPLimitsResult",
        resetSequence.type, `Platform$ErrorReporter`.type
        )
    fun NoConnectionError(): UnionType = type
  }
}

class `Platform$PlatformImpl` {
  companion object NoConnectionError {
    val type: ObjectType = ObjectType(
        name = "NGPLogoutSuccess",
        )
    fun NoConnectionError(): ObjectType = type
  }
}
