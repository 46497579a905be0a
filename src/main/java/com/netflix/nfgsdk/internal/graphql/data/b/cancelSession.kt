/*
 * Declares the NGPAchievement_MarkAsReadSuccess object type, created once in the companion and
 * returned unchanged by NoConnectionError.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class cancelSession {
  companion object AuthFailureError {
    val type: ObjectType = ObjectType("NGPAchievement_MarkAsReadSuccess")
    fun NoConnectionError(): ObjectType = type
  }
}
