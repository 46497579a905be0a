/*
 * Defines an Apollo GraphQL mutation that sends a list of achievement-unlock inputs and gets back
 * one result per unlock attempt. Apollo takes the request text, name and id from the companion
 * constants. Variables are written by handing the writer and this instance to
 * debug.NoConnectionError. The reply is parsed through adapter() into a JSONException root that
 * holds a list of NetworkError entries. In each entry, __typename picks which of three nullable
 * fields is filled: a success with name, key and unlock time, an unknown-achievement error, or an
 * archived-achievement error.
 */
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
import com.netflix.nfgsdk.internal.graphql.data.d.AchievementUnlockAdapters

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "UNUSED_PARAMETER", "RedundantUnitReturnType", "UNCHECKED_CAST",
    "REDUNDANT_PROJECTION", "DEPRECATION")
/**
 * Each element becomes one non-null entry of $input. The declared type
 * [NGPAchievement_UnlockInput!]! forbids a null list or null items, but an empty list still
 * matches it.
 */
data class reportOnStartSession(
  val input: List<flushPriorityEvent>,
) : Mutation<reportOnStartSession.JSONException> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Writes the $input variable. This must match the variable the document declares, or the
    // server rejects the request.
    debug.NoConnectionError(writer, customScalarAdapters, this)
  }

  /**
   * Wraps AchievementUnlockAdapters.UnlockResponseAdapter with obj(), so Apollo reads the reply as
   * a JSON object.
   */
  override fun adapter(): Adapter<JSONException> = AchievementUnlockAdapters.UnlockResponseAdapter.obj()

  /**
   * Describes the response root "data" with a type and selections built elsewhere, the same
   * pattern the other operation in this package uses.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = logPriorityEvent.AuthFailureError.ParseError()
    )
    .selections(endSession.ParseError())
    .build()
  }

  /**
   * Prints only input, under the label UnlockAchievementsMutation and not the class name.
   */
  override fun toString(): String = "UnlockAchievementsMutation(input=$input)"

  /**
   * One NetworkError for each result the server returns.
   */
  data class JSONException(
    val ngpAchievement_unlock: List<NetworkError>
  ) : Mutation.Data
  {
    fun ParseError(): List<NetworkError> = ngpAchievement_unlock
  }

  /**
   * For example, if __typename is "NGPAchievement_ArchivedAchievementError", only
   * onNGPAchievement_ArchivedAchievementError is non-null and the other two fields are null.
   */
  data class NetworkError(
    val __typename: String,
    val onNGPAchievement_UnlockSuccess: values?,
    val onNGPAchievement_UnknownAchievementError: ParseError?,
    val onNGPAchievement_ArchivedAchievementError: AuthFailureError?
  )
  {
    fun NoConnectionError(): String = __typename
    fun JSONException(): values? = onNGPAchievement_UnlockSuccess
    fun AuthFailureError(): ParseError? = onNGPAchievement_UnknownAchievementError
    fun NetworkError(): AuthFailureError? = onNGPAchievement_ArchivedAchievementError
  }

  /**
   * unlockedAt is typed Any, so callers must check its runtime type before they use it.
   */
  data class values(
    val achievementName: String,
    val idempotentKey: String,
    val unlockedAt: Any
  )
  {
    fun NetworkError(): String = achievementName
    fun AuthFailureError(): String = idempotentKey
    fun ParseError(): Any = unlockedAt
  }

  /**
   * The message is nullable, so only achievementName is certain to be present for an unknown
   * achievement.
   */
  data class ParseError(
    val achievementName: String,
    val message: String?
  )
  {
    fun AuthFailureError(): String = achievementName
    fun NoConnectionError(): String? = message
  }

  /**
   * Has the same shape as ParseError but is a separate type, so callers can tell an archived
   * achievement from an unknown one.
   */
  data class AuthFailureError(
    val achievementName: String,
    val message: String?
  )
  {
    fun NetworkError(): String = achievementName
    fun ParseError(): String? = message
  }

  companion object {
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

    /**
     * Matches the name in OPERATION_DOCUMENT, which differs from the label that toString prints.
     */
    const val OPERATION_NAME: String = "unlockAchievements"
  }
}
