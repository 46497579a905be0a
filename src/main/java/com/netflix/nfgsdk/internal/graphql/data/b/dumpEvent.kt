/*
 * Declares the NGPAchievement_ArchivedAchievementError object type, a member of the union in
 * alertSender; AuthFailureError returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class dumpEvent {
  companion object JSONException {
    val type: ObjectType = ObjectType("NGPAchievement_ArchivedAchievementError")
    fun AuthFailureError(): ObjectType = type
  }
}
