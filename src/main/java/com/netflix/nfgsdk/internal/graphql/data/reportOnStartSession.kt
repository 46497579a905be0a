package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.endSession
import com.netflix.nfgsdk.internal.graphql.data.b.flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.debug
import com.netflix.nfgsdk.internal.graphql.data.d.getSchemaVersion

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "UNUSED_PARAMETER", "RedundantUnitReturnType", "UNCHECKED_CAST",
    "REDUNDANT_PROJECTION", "DEPRECATION")
data class reportOnStartSession(
  val input: List<flushPriorityEvent>,
) : Mutation<reportOnStartSession.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The document requires $input as a non-null list of non-null items, so input must be written
   * under that name. An empty list still satisfies that type.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    debug.NoConnectionError(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = getSchemaVersion.NetworkError.obj()

  /**
   * These selections must list the same fields as OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = logPriorityEvent.AuthFailureError.ParseError()
    )
    .selections(endSession.ParseError())
    .build()
  }

  override fun toString(): String = "UnlockAchievementsMutation(input=$input)"

  data class Data(
    val ngpAchievement_unlock: List<NgpAchievement_unlock>
  ) : Mutation.Data

  /**
   * All three fragments select achievementName, but it is reached only through whichever on-field
   * matches __typename; the others stay null.
   */
  data class NgpAchievement_unlock(
    val __typename: String,
    val onNGPAchievement_UnlockSuccess: OnNGPAchievement_UnlockSuccess?,
    val onNGPAchievement_UnknownAchievementError: OnNGPAchievement_UnknownAchievementError?,
    val onNGPAchievement_ArchivedAchievementError: OnNGPAchievement_ArchivedAchievementError?
  )

  data class OnNGPAchievement_UnlockSuccess(
    val achievementName: String,
    val idempotentKey: String,
    val unlockedAt: Any
  )

  data class OnNGPAchievement_UnknownAchievementError(
    val achievementName: String,
    val message: String?
  )

  data class OnNGPAchievement_ArchivedAchievementError(
    val achievementName: String,
    val message: String?
  )

  companion object {
    /**
     * Keep this id paired with OPERATION_DOCUMENT; change both together.
     */
    const val OPERATION_ID: String =
        "b72eed96272a5aa4da6ef9fc1085e1321ce1b2380646731a6a2154d4902cd01f"

    /**
     * The minimized GraphQL document of this operation.
     * The un-minimized version is:
     *
     * ```
     * mutation unlockAchievements($input:
     *     [NGPAchievement_UnlockInput!]!) {
     *   ngpAchievement_unlock(input: $input) {
     *     __typename
     *     ... on NGPAchievement_UnlockSuccess {
     *       achievementName
     *       idempotentKey
     *       unlockedAt
     *     }
     *     ... on NGPAchievement_UnknownAchievementError {
     *       achievementName
     *       message
     *     }
     *     ... on NGPAchievement_ArchivedAchievementError {
     *       achievementName
     *       message
     *     }
     *   }
     * }
     * ```
     */
    const val OPERATION_DOCUMENT: String =
        "mutation unlockAchievements(${'$'}input: [NGPAchievement_UnlockInput!]!) { ngpAchievement_unlock(input: ${'$'}input) { __typename ... on NGPAchievement_UnlockSuccess { achievementName idempotentKey unlockedAt } ... on NGPAchievement_UnknownAchievementError { achievementName message } ... on NGPAchievement_ArchivedAchievementError { achievementName message } } }"

    const val OPERATION_NAME: String = "unlockAchievements"
  }
}
