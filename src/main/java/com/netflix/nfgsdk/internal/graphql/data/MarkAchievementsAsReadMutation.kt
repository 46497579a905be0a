package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.MarkAchievementsAsReadSelections
import com.netflix.nfgsdk.internal.graphql.data.b.MutationType
import com.netflix.nfgsdk.internal.graphql.data.b.NgpAchievementMarkAsReadInput
import com.netflix.nfgsdk.internal.graphql.data.d.MarkAchievementsAsReadAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.MarkAchievementsAsReadResponseAdapter

/**
 * Variables for one markAchievementsAsRead call. The document declares both the list and each
 * entry non-null, so null cannot be sent in either place.
 */
public data class MarkAchievementsAsReadMutation(
  public val `input`: List<NgpAchievementMarkAsReadInput>,
) : Mutation<MarkAchievementsAsReadMutation.Data> {
  public override fun adapter(): Adapter<Data> =
      MarkAchievementsAsReadResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField {
    val builder = CompiledField.Builder(
        name = "data",
        type = MutationType.type
        )
    return builder.selections(MarkAchievementsAsReadSelections.selections()).build()
  }

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters) {
    MarkAchievementsAsReadAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * These selections must stay in step with MarkAchievementsAsReadSelections and the response
   * adapter, or parsing the reply breaks.
   */
  public override fun document(): String =
      """mutation markAchievementsAsRead(${'$'}input: [NGPAchievement_MarkAsReadInput!]!) { ngpAchievement_unlockedMarkAsRead(input: ${'$'}input) { __typename ... on NGPAchievement_MarkAsReadSuccess { achievementName idempotentKey readAt } ... on NGPAchievement_UnknownAchievementError { achievementName message } ... on NGPAchievement_AchievementLockedError { achievementName message } } }"""

  /**
   * Identifies document(). Regenerate it whenever the document text changes, so the two still
   * match.
   */
  public override fun id(): String =
      "e589f6fe91c160ec81ad5ea0a5c772feb217523ac711d0d9a4811e6ff401593e"

  public override fun name(): String = "markAchievementsAsRead"

  public data class Data(
    public val ngpAchievement_unlockedMarkAsRead: List<NgpAchievement_unlockedMarkAsRead>,
  ) : Mutation.Data

  /**
   * __typename decides which on… field is filled: the one whose type condition matches is set and
   * the other two are null. Any other type leaves all three null.
   */
  public data class NgpAchievement_unlockedMarkAsRead(
    public val __typename: String,
    public val onNGPAchievement_MarkAsReadSuccess: OnNGPAchievement_MarkAsReadSuccess?,
    public val onNGPAchievement_UnknownAchievementError: OnNGPAchievement_UnknownAchievementError?,
    public val onNGPAchievement_AchievementLockedError: OnNGPAchievement_AchievementLockedError?,
  )

  /**
   * readAt is a custom scalar typed Any. Its runtime type depends on the CustomScalarAdapters in
   * use.
   */
  public data class OnNGPAchievement_MarkAsReadSuccess(
    public val achievementName: String,
    public val idempotentKey: String,
    public val readAt: Any,
  )

  public data class OnNGPAchievement_UnknownAchievementError(
    public val achievementName: String,
    public val message: String?,
  )

  public data class OnNGPAchievement_AchievementLockedError(
    public val achievementName: String,
    public val message: String?,
  )

  public companion object
}
