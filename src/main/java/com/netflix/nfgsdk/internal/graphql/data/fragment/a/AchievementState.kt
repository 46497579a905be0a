/*
 * Describes the status part of an achievement, whose fields depend on which of two concrete types
 * the server returns. __typename is read first. Then at most one of two type-conditioned fragments
 * adds fields: unlockedFields for NGPAchievement_Unlocked, or lockedFields for
 * NGPAchievement_Locked.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent

internal object AchievementState {
  /**
   * unlockedAt is declared non-null, while markedReadAt may be null.
   */
  private val unlockedFields = listOf(
    CompiledField.Builder(
      name = "unlockedAt",
      type = com.netflix.nfgsdk.internal.graphql.data.b.send.NetworkError.AuthFailureError().notNull()
    ).build(),

    CompiledField.Builder(
      name = "markedReadAt",
      type = com.netflix.nfgsdk.internal.graphql.data.b.send.NetworkError.AuthFailureError()
    ).build()
  )

  private val lockedFields = listOf(
    CompiledField.Builder(
      name = "isHidden",
      type = canSendEvent.JSONException.AuthFailureError().notNull()
    ).build()
  )

  /**
   * For an object whose __typename is NGPAchievement_Locked, only isHidden is read, and unlockedAt
   * and markedReadAt are skipped; an unlocked object gets the reverse.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Logger.NoConnectionError.NetworkError().notNull()
    ).build(),

    CompiledFragment.Builder(
      typeCondition = "NGPAchievement_Unlocked",
      possibleTypes = listOf("NGPAchievement_Unlocked")
    ).selections(unlockedFields).build(),

    CompiledFragment.Builder(
      typeCondition = "NGPAchievement_Locked",
      possibleTypes = listOf("NGPAchievement_Locked")
    ).selections(lockedFields).build()
  )
}
