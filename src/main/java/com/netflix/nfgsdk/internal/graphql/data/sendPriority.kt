/*
 * Builds a GraphQL query for the previous occurrence of a named leaderboard and, when that result
 * is an NGPLeaderboard, up to maxEntries player-centred entries. The runtime writes the variables
 * through serializeVariables, which hands this object to the variables adapter. It parses the
 * reply through adapter() into the nested Data, NgpLeaderboard_previousOccurrence,
 * OnNGPLeaderboard and PlayerCentricEntries objects. id(), document() and name() only return the
 * companion constants.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.EventSender
import com.netflix.nfgsdk.internal.graphql.data.d.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError

/**
 * leaderboardName fills the $leaderboardName ID! variable and maxEntries the $maxEntries Int!
 * variable; both are non-null in the document, so every request carries them.
 */
data class sendPriority(
  val leaderboardName: String,
  val maxEntries: Int,
) : Query<sendPriority.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery_VariablesAdapter.serializeVariables(writer,
        customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated response adapter so it reads a whole JSON object into Data.
   */
  override fun adapter(): Adapter<Data> =
      LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data", and its selections come from EventSender.previousOccurrence,
   * so that selection tree has to describe the same fields that OPERATION_DOCUMENT asks for.
   */
  override fun rootField(): CompiledField {
    val builder = CompiledField.Builder("data",
        com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation.type()).
        selections(EventSender.previousOccurrence)
    return builder.build()
  }

  data class Data(
    val ngpLeaderboard_previousOccurrence: NgpLeaderboard_previousOccurrence?,
  ) : Query.Data
  {
    fun AuthFailureError(): NgpLeaderboard_previousOccurrence? = ngpLeaderboard_previousOccurrence
  }

  data class NgpLeaderboard_previousOccurrence(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?,
  )
  {
    fun AuthFailureError(): String = __typename
    fun NetworkError(): OnNGPLeaderboard? = onNGPLeaderboard
  }

  data class OnNGPLeaderboard(
    val name: String,
    val playerCentricEntries: PlayerCentricEntries?,
  )
  {
    fun ParseError(): PlayerCentricEntries? = playerCentricEntries
  }

  data class PlayerCentricEntries(
    val __typename: String,
    val leaderboardEntries: TimeoutError?,
  )
  {
    fun AuthFailureError(): String = __typename
    fun NoConnectionError(): TimeoutError? = leaderboardEntries
  }

  companion object {
    const val OPERATION_ID: String =
        "bb7d0504251af9f8e2f196e86e6bb117d27e3fa3e3ee6fde9b0a284983fa4a0a"

    /**
     * The pieces are joined only to keep lines short; ${'$'} writes a literal dollar sign so the
     * GraphQL variables are not read as Kotlin templates.
     */
    val OPERATION_DOCUMENT: String = "query LeaderboardPlayerCenteredEntriesPrevOccurrence(${'$'}le"+
        "aderboardName: ID!, ${'$'}maxEntries: Int!) { ngpLeaderboard_previousOccurrence(leaderbo"+
        "ardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name playerCentricEn"+
        "tries(maxEntries: ${'$'}maxEntries) { __typename ...leaderboardEntries } } } }  fragment "+
        "pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publi"+
        "cUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment le"+
        "aderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...pu"+
        "blicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo {"+
        " __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

    const val OPERATION_NAME: String = "LeaderboardPlayerCenteredEntriesPrevOccurrence"
  }
}
