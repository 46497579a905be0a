/*
 * Describes a GraphQL query for one backward page of a named leaderboard's entries, limited by
 * last and before. The constructor properties are the query variables. serializeVariables hands
 * this instance to another object that writes them, adapter() parses the response into
 * JSONException, and rootField() gives the selection tree for Apollo's normalized cache. The
 * nested classes follow the response path down to the shared leaderboardEntries fragment.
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
 * leaderboardName feeds the required ID! variable. last and before are nullable because the
 * document declares them as optional Int and String.
 */
data class ServerError(
  val leaderboardName: String,
  val last: Int?,
  val before: String?
) : Query<ServerError.JSONException> {

  override fun document(): String =
    OPERATION_DOCUMENT

  override fun name(): String =
    OPERATION_NAME

  override fun id(): String =
    OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    com.netflix.nfgsdk.internal.graphql.data.d.Logger.AuthFailureError(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<JSONException> = com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.ParseError.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ComplexOperation.ParseError.ParseError())
      .selections(com.netflix.nfgsdk.internal.graphql.data.a.ServerError.AuthFailureError())
      .build()

  /**
   * Prints the operation name from the document rather than the class name, so logs show
   * LeaderboardMoreEntriesBackwardQuery with the three variable values.
   */
  override fun toString(): String =
    "LeaderboardMoreEntriesBackwardQuery(leaderboardName=$leaderboardName, last=$last, before=$before)"

  data class JSONException(
    val ngpLeaderboard: NoConnectionError?
  ) : Query.Data
  {
    fun NoConnectionError(): NoConnectionError? = ngpLeaderboard
  }

  /**
   * onNGPLeaderboard comes from the inline fragment on NGPLeaderboard and is non-null only when
   * __typename names that type.
   */
  data class NoConnectionError(
    val __typename: String,
    val onNGPLeaderboard: ParseError?
  )
  {
    fun NoConnectionError(): String = __typename
    fun AuthFailureError(): ParseError? = onNGPLeaderboard
  }

  data class ParseError(
    val name: String,
    val moreEntries: AuthFailureError?
  )
  {
    fun NoConnectionError(): String = name
    fun JSONException(): AuthFailureError? = moreEntries
  }

  /**
   * leaderboardEntries is non-null here, so a parsed moreEntries always carries the fragment's
   * pageInfo and edges.
   */
  data class AuthFailureError(
    val __typename: String,
    val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError
  )
  {
    fun JSONException(): String = __typename
    fun ParseError(): com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError = leaderboardEntries
  }

  companion object {
    const val OPERATION_ID: String = "81aa98fbcea810b200f7b4ef5be8550b2a16eece1f1f0cdec510c11b4f674dfb"

    /**
     * Every fragment that the query or another fragment spreads is appended after the query,
     * because GraphQL rejects a document that spreads an undefined fragment. This covers pageInfo,
     * publicUser, leaderboardEntry and leaderboardEntries.
     */
    val OPERATION_DOCUMENT: String =
        "query LeaderboardMoreEntriesBackward(\$leaderboardName: ID!, \$last: Int, \$before: String) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(last: \$last, before: \$before) { __typename ...leaderboardEntries } } } } "+" fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor } "+" fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } } "+" fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } } "+" fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

    val OPERATION_NAME: String = "LeaderboardMoreEntriesBackward"
  }
}
