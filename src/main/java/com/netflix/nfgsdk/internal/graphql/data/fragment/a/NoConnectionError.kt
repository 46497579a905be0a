/*
 * Builds an achievement entry from a required name, an optional definition and a required status.
 * It reuses AchievementDetails.selections and AchievementState.selections as the nested field
 * sets. Each nested object reads __typename first so its type-conditioned fragment can be matched.
 * ParseError() returns the same list as selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.dumpSession
import com.netflix.nfgsdk.internal.graphql.data.b.flush

internal object NoConnectionError {
  private val definitionSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Logger.NoConnectionError.NetworkError().notNull()
    ).build(),

    CompiledFragment.Builder(
      typeCondition = "NGPAchievement_Definition",
      possibleTypes = listOf("NGPAchievement_Definition")
    ).selections(AchievementDetails.selections).build()
  )

  /**
   * The status fragment names NGPAchievement_Status but lists both concrete types as possible, so
   * either one matches here. AchievementState then narrows again: for example, an
   * NGPAchievement_Unlocked status yields unlockedAt and markedReadAt but not isHidden.
   */
  private val statusSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Logger.NoConnectionError.NetworkError().notNull()
    ).build(),

    CompiledFragment.Builder(
      typeCondition = "NGPAchievement_Status",
      possibleTypes = listOf("NGPAchievement_Unlocked", "NGPAchievement_Locked")
    ).selections(AchievementState.selections).build()
  )

  /**
   * definition has no notNull(), so the whole definition object may be null, while status must
   * always be present.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
    ).build(),

    CompiledField.Builder(
      name = "definition",
      type = dumpSession.JSONException.AuthFailureError()
    ).selections(definitionSelections).build(),

    CompiledField.Builder(
      name = "status",
      type = flush.AuthFailureError.NetworkError().notNull()
    ).selections(statusSelections).build()
  )

  fun ParseError(): List<CompiledSelection> = selections
}
