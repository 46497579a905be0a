/*
 * Defines an Apollo GraphQL query named Achievements. It takes no variables and fetches the
 * ngpAchievements list. Apollo reads the document, name and id from the companion constants. It
 * parses the response through the adapter returned by adapter(), and rootField() describes the
 * selection under data. The parsed result is a JSONException that holds one AuthFailureError per
 * list entry, each carrying its __typename and the fields of the achievement fragment as an
 * ErrorDetails.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation

class ParseError : Query<ParseError.JSONException> {
  override fun document(): String = operationDocument

  override fun name(): String = operationName

  override fun id(): String = operationId

  /**
   * Nothing is written to the writer here, because the document declares no variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // This query takes no variables.
  }
  override fun adapter(): Adapter<JSONException> = com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError.NgpAchievementsDataAdapter.obj()

  /**
   * Gives the document's selection set in compiled form, rooted at a field named data, with its
   * child selections taken from NetworkError.achievements.
   */
  override fun rootField(): CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
        name = "data",
        type = ComplexOperation.ParseError.ParseError()
      ).selections(
        selections = com.netflix.nfgsdk.internal.graphql.data.a.NetworkError.achievements
      ).build()

  data class JSONException(
    val ngpAchievements: List<AuthFailureError>,
  ) : Query.Data
  {
    fun NoConnectionError(): List<AuthFailureError> = ngpAchievements
  }

  /**
   * achievementFragment holds the name, definition and status selected by the achievement
   * fragment, and __typename records the concrete type the server returned for the entry.
   */
  data class AuthFailureError(
    val __typename: String,
    val achievementFragment: com.netflix.nfgsdk.internal.graphql.data.fragment.ErrorDetails,
  ) {
    fun NetworkError(): com.netflix.nfgsdk.internal.graphql.data.fragment.ErrorDetails = achievementFragment
  }

  companion object {
    const val operationId: String = "8c880fa75cec51eed63fdebcb5529a7951ba3f68006bd4618ad5314c955d17f5"

    const val operationDocument: String = "query Achievements { ngpAchievements { __typename ...achievement } }  fragment achievementDefinition on NGPAchievement_Definition { title lockedDescription lockedIconUrl unlockedDescription unlockedIconUrl createdAt }  fragment achievementStatus on NGPAchievement_Status { __typename ... on NGPAchievement_Unlocked { unlockedAt markedReadAt } ... on NGPAchievement_Locked { isHidden } }  fragment achievement on NGPAchievement { name definition { __typename ...achievementDefinition } status { __typename ...achievementStatus } }"

    const val operationName: String = "Achievements"
  }
}
