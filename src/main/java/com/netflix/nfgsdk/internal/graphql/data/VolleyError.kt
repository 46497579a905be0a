/*
 * Describes one GraphQL query for Apollo and the classes its response is read into. When the
 * request is built, the query's three properties are written out as the variables named in
 * OPERATION_DOCUMENT. The reply is then parsed by the adapter, which nests four data classes the
 * same way the query's selections nest: root data, leaderboard, leaderboard fields, then the
 * connection fragment. Each nested class offers its fields again through accessor functions.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation
import java.io.IOException

// Fetches the next page of entries of a leaderboard, starting after the given cursor.
data class VolleyError(
  val leaderboardName: String,
  val first: Int?,
  val after: String?
) : Query<VolleyError.NetworkError> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the adapter so the response's data object is read as a whole into a NetworkError.
   */
  override fun adapter(): Adapter<NetworkError> =
      com.netflix.nfgsdk.internal.graphql.data.d.removeContext.NetworkError.obj()

  /**
   * Describes the "data" root and its compiled selection set; this tree has to follow the same
   * field structure as OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ComplexOperation.type()
  ).selections(
    com.netflix.nfgsdk.internal.graphql.data.a.send.NoConnectionError()
  ).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // first and after are nullable, so a first page can be asked for with no cursor.
    com.netflix.nfgsdk.internal.graphql.data.d.start.ParseError(writer, customScalarAdapters, this)
  }

  /**
   * ngpLeaderboard is nullable, so callers must handle a reply that carries no leaderboard.
   */
  data class NetworkError(
    val ngpLeaderboard: ParseError?
  ) : Query.Data
  {
    fun NoConnectionError(): ParseError? = ngpLeaderboard
  }

  /**
   * onNGPLeaderboard belongs to the "... on NGPLeaderboard" inline fragment, so it is meant to be
   * filled only when __typename is that type.
   */
  data class ParseError(
    val __typename: String,
    val onNGPLeaderboard: JSONException?
  )
  {
    fun NetworkError(): String = __typename
    fun AuthFailureError(): JSONException? = onNGPLeaderboard
  }

  /**
   * moreEntries is nullable even when the leaderboard itself is present.
   */
  data class JSONException(
    val name: String,
    val moreEntries: NoConnectionError?
  )
  {
    fun JSONException(): String = name
    fun AuthFailureError(): NoConnectionError? = moreEntries
  }

  /**
   * The leaderboardEntries fragment holds pageInfo with hasNextPage and endCursor, and endCursor
   * is the value that fits the after variable for the following page.
   */
  data class NoConnectionError(
    val __typename: String,
    val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError
  )
  {
    fun JSONException(): String = __typename
    fun ParseError(): com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError = leaderboardEntries
  }

  companion object {
    const val OPERATION_ID: String =
        "2ca1430e06805d437af895cac5cede54e8de288d9e8971645afec7dc5f7c5281"

    /**
     * The query text is followed by the fragments it spreads, with \$ escaping each GraphQL
     * variable sign.
     */
    const val OPERATION_DOCUMENT: String =
        "query LeaderboardMoreEntriesForward(\$leaderboardName: ID!, \$first: Int, \$after: String) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(first: \$first, after: \$after) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

    const val OPERATION_NAME: String = "LeaderboardMoreEntriesForward"
  }
}
