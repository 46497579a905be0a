/*
 * Declares the NGPAchievement object type as a single companion value, which JSONException returns
 * unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class dumpExlusiveSessions {
  companion object AuthFailureError {
    val type: ObjectType = ObjectType("NGPAchievement")
    fun JSONException(): ObjectType = type
  }
}
