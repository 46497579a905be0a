/*
 * Describes the LeaderboardTopEntries GraphQL query for Apollo. serializeVariables writes the two
 * constructor values as variables, and adapter() reads the reply into a tree of nested classes:
 * ParseError, then AuthFailureError, then JSONException, then NetworkError. Each of these classes
 * also has accessor methods that return its own fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation
import com.netflix.nfgsdk.internal.graphql.data.d.reportOnDiscreteEvent
import com.netflix.nfgsdk.internal.graphql.data.d.LeaderboardAdapters

/**
 * leaderboardName binds to $leaderboardName, and maxEntries binds to $maxEntries, which the
 * document passes as the first: argument of topEntries; for example, 10 is sent as first: 10.
 */
data class Logger(
  val leaderboardName: String,
  val maxEntries: Int,
) : Query<Logger.ParseError> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates writing the variables to reportOnDiscreteEvent.NetworkError, passing this query
   * along with the writer and adapters.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    reportOnDiscreteEvent.NetworkError(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<ParseError> = LeaderboardAdapters.DataAdapter.obj()

  /**
   * Builds the root field named data, taking its selection set from canSendEvent.NetworkError().
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ComplexOperation.ParseError.ParseError()).selections(canSendEvent.NetworkError())
      .build()

  data class ParseError(
    val ngpLeaderboard: AuthFailureError?,
  ) : Query.Data
  {
    fun ParseError(): AuthFailureError? = ngpLeaderboard
  }

  /**
   * Holds the result's __typename; onNGPLeaderboard stands for the `... on NGPLeaderboard` inline
   * fragment and is nullable, so it can be left empty.
   */
  data class AuthFailureError(
    val __typename: String,
    val onNGPLeaderboard: JSONException?,
  )
  {
    fun ParseError(): String = __typename
    fun NoConnectionError(): JSONException? = onNGPLeaderboard
  }

  data class JSONException(
    val name: String,
    val topEntries: NetworkError?,
  )
  {
    fun NoConnectionError(): String = name
    fun JSONException(): NetworkError? = topEntries
  }

  /**
   * Inside Logger, this nested NetworkError shadows the top-level NetworkError query class;
   * leaderboardEntries holds the leaderboardEntries fragment data as fragment.TimeoutError.
   */
  data class NetworkError(
    val __typename: String,
    val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError,
  )
  {
    fun JSONException(): String = __typename
    fun NoConnectionError(): com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError = leaderboardEntries
  }

  companion object {
    const val OPERATION_ID: String =
        "7bf5b4e8bd8bc2bf4ab8147c332aaabb5bf18bf16bf69e92c4568b87c9943533"

    /**
     * ${'$'} puts a literal dollar sign into the string, since a bare $ would start Kotlin
     * interpolation. The document carries every fragment it reaches: leaderboardEntries pulls in
     * pageInfo and leaderboardEntry, and leaderboardEntry pulls in publicUser.
     */
    val OPERATION_DOCUMENT: String =
        "query LeaderboardTopEntries(${'$'}leaderboardName: ID!, ${'$'}maxEntries: Int!) { ngpLeaderboard(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name topEntries(first: ${'$'}maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

    val OPERATION_NAME: String = "LeaderboardTopEntries"
  }
}
