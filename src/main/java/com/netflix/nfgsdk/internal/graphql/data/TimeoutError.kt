/*
 * Describes a GraphQL query for the player-centric entries of a named leaderboard, capped at
 * maxEntries. It follows the same pattern as the backward-paging query: the instance supplies its
 * own variables to serializeVariables, adapter() reads the reply into AuthFailureError, and
 * rootField() gives the selection tree used by the cache. Both queries end in the same
 * leaderboardEntries fragment type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation

/**
 * Both variables are required. maxEntries is a non-null Int to match the Int! declared in the
 * document.
 */
data class TimeoutError(
  val leaderboardName: String,
  val maxEntries: Int
) : Query<TimeoutError.AuthFailureError> {

  override fun document(): String =
    OPERATION_DOCUMENT

  override fun name(): String =
    OPERATION_NAME

  override fun id(): String =
    OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    com.netflix.nfgsdk.internal.graphql.data.d.logEvent.NoConnectionError(writer, customScalarAdapters, this)
  }

  /**
   * Response parsing yields AuthFailureError, the Query.Data root, through the object adapter that
   * obj() builds.
   */
  override fun adapter(): Adapter<AuthFailureError> = com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext.NoConnectionError.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ComplexOperation.ParseError.ParseError())
      .selections(com.netflix.nfgsdk.internal.graphql.data.a.sendPriority.JSONException())
      .build()

  override fun toString(): String =
    "LeaderboardPlayerCenteredEntriesQuery(leaderboardName=$leaderboardName, maxEntries=$maxEntries)"

  /**
   * ngpLeaderboard is null whenever the response holds null for that field, so callers must handle
   * a missing leaderboard.
   */
  data class AuthFailureError(
    val ngpLeaderboard: JSONException?
  ) : Query.Data
  {
    fun JSONException(): JSONException? = ngpLeaderboard
  }

  data class JSONException(
    val __typename: String,
    val onNGPLeaderboard: NetworkError?
  )
  {
    fun NoConnectionError(): String = __typename
    fun NetworkError(): NetworkError? = onNGPLeaderboard
  }

  data class NetworkError(
    val name: String,
    val playerCentricEntries: ParseError?
  )
  {
    fun AuthFailureError(): String = name
    fun NoConnectionError(): ParseError? = playerCentricEntries
  }

  /**
   * Unlike the entries class in the backward query, leaderboardEntries is nullable here. The
   * fragment data can therefore be absent even when playerCentricEntries is present.
   */
  data class ParseError(
    val __typename: String,
    val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError?
  )
  {
    fun JSONException(): String = __typename
    fun AuthFailureError(): com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError? = leaderboardEntries
  }

  companion object {
    /**
     * id() returns this value, and Apollo can send it in place of the full document when persisted
     * queries are in use.
     */
    const val OPERATION_ID: String = "59a8d27de73b62243ee00b325c96174e2b603eb4168dba1b35bdd906c6703d1a"

    val OPERATION_DOCUMENT: String =
        "query LeaderboardPlayerCenteredEntries(\$leaderboardName: ID!, \$maxEntries: Int!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name playerCentricEntries(maxEntries: \$maxEntries) { __typename ...leaderboardEntries } } } } "+" fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor } "+" fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } } "+" fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } } "+" fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

    val OPERATION_NAME: String = "LeaderboardPlayerCenteredEntries"
  }
}
