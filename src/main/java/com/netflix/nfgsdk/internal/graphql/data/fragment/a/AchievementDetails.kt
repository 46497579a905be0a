/*
 * Lists the six scalar fields read for an achievement definition, as Apollo compiled selections
 * with no nested objects or type conditions. NoConnectionError reuses this list under its
 * NGPAchievement_Definition fragment, so a field added here is also requested there.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.PushNotificationResolved

object AchievementDetails {
  /**
   * title and both descriptions carry notNull() and must be present. The two icon URLs and
   * createdAt have no notNull(), so a response may hold null for them.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = Logger.NoConnectionError.NetworkError().notNull()
    ).build(),

    CompiledField.Builder(
      name = "lockedDescription",
      type = Logger.NoConnectionError.NetworkError().notNull()
    ).build(),

    CompiledField.Builder(
      name = "lockedIconUrl",
      type = PushNotificationResolved.NetworkError.AuthFailureError()
    ).build(),

    CompiledField.Builder(
      name = "unlockedDescription",
      type = Logger.NoConnectionError.NetworkError().notNull()
    ).build(),

    CompiledField.Builder(
      name = "unlockedIconUrl",
      type = PushNotificationResolved.NetworkError.AuthFailureError()
    ).build(),

    CompiledField.Builder(
      name = "createdAt",
      type = com.netflix.nfgsdk.internal.graphql.data.b.send.NetworkError.AuthFailureError()
    ).build()
  )
}
