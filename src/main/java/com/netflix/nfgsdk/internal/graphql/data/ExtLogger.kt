/*
 * Describes the markAchievementsAsRead GraphQL mutation for an Apollo client. serializeVariables
 * sends the input list as the $input variable with the document text, and adapter() reads the
 * reply into AuthFailureError. rootField describes the same reply as a compiled selection tree
 * rooted at "data". Each reply entry is a NoConnectionError whose __typename tells which of its
 * three optional parts the server filled: a success record with a read time, or one of two error
 * records that each carry a name and a message.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.MarkAchievementsAsReadSelections
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.b.resetState
import com.netflix.nfgsdk.internal.graphql.data.d.MarkAchievementsAsReadAdapter

public data class ExtLogger(
  public val `input`: List<resetState>,
) : Mutation<ExtLogger.AuthFailureError> {
  /**
   * Reads the server's data object into AuthFailureError; obj() makes this adapter read a whole
   * JSON object rather than a single value.
   */
  public override fun adapter(): Adapter<AuthFailureError> =
      com.netflix.nfgsdk.internal.graphql.data.d.startSession.AuthFailureErrorAdapter.obj()

  public override fun rootField(): CompiledField {
    val builder = CompiledField.Builder(
        name = "data",
        type = logPriorityEvent.AuthFailureError.ParseError()
        )
    // The selections must list the same fields as document(), or cache and parsing work would see
    // a different shape from what the server returns.
    return builder.selections(MarkAchievementsAsReadSelections.selections()).build()
  }

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters) {
    // Writes the input list under the name $input, which must match the variable declared in
    // document().
    MarkAchievementsAsReadAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * __typename is requested so each list entry can be matched to one of the three inline
   * fragments.
   */
  public override fun document(): String =
      """mutation markAchievementsAsRead(${'$'}input: [NGPAchievement_MarkAsReadInput!]!) { ngpAchievement_unlockedMarkAsRead(input: ${'$'}input) { __typename ... on NGPAchievement_MarkAsReadSuccess { achievementName idempotentKey readAt } ... on NGPAchievement_UnknownAchievementError { achievementName message } ... on NGPAchievement_AchievementLockedError { achievementName message } } }"""

  public override fun id(): String =
      "e589f6fe91c160ec81ad5ea0a5c772feb217523ac711d0d9a4811e6ff401593e"

  public override fun name(): String = "markAchievementsAsRead"

  public data class AuthFailureError(
    public val ngpAchievement_unlockedMarkAsRead: List<NoConnectionError>,
  ) : Mutation.Data
  {
    // Returns the same list as the property, one entry per item in the input list.
    public fun JSONException(): List<NoConnectionError> = ngpAchievement_unlockedMarkAsRead
  }

  /**
   * All three parts are nullable because an entry can match at most one fragment in document().
   */
  public data class NoConnectionError(
    public val __typename: String,
    public val parseError: ParseError?,
    public val values: values?,
    public val networkError: NetworkError?,
  )
  {
    public fun AuthFailureError(): String = __typename
    public fun ParseError(): ParseError? = parseError
    public fun NoConnectionError(): values? = values
    public fun NetworkError(): NetworkError? = networkError
  }

  /**
   * readAt is typed Any, so callers must cast it; its runtime type depends on the custom scalar
   * adapters in use.
   */
  public data class ParseError(
    public val achievementName: String,
    public val idempotentKey: String,
    public val readAt: Any,
  )
  {
    public fun NetworkError(): String = achievementName
    public fun ParseError(): Any = readAt
  }

  /**
   * values and NetworkError have the same fields, so only the property they sit in tells which
   * error fragment matched.
   */
  public data class values(
    public val achievementName: String,
    public val message: String?,
  )
  {
    public fun NoConnectionError(): String = achievementName
    public fun ParseError(): String? = message
  }

  public data class NetworkError(
    public val achievementName: String,
    public val message: String?,
  )
  {
    public fun NoConnectionError(): String = achievementName
    public fun JSONException(): String? = message
  }

  public companion object
}
