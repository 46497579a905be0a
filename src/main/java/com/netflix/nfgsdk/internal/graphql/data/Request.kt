/*
 * Declares two Apollo GraphQL queries about a leaderboard chosen by leaderboardName. Request
 * fetches the leaderboard's name, total entry count and recurring-state dates. The nested
 * ResourceLocationType fetches a page of entries from the leaderboard's previous occurrence,
 * paging with last and before. Each query hands its variables to a separate writer in
 * serializeVariables, parses the response with the adapter from adapter() and describes its
 * selection under data in rootField(). The nested data classes mirror each document's shape, one
 * class per selection level.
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

class Request(
  val leaderboardName: String,
) : Query<Request.NetworkError> {
  override fun document(): String = operationDocument

  override fun name(): String = operationName

  override fun id(): String = operationId

  /**
   * The annotation lets Java callers see the IOException that writing variables can raise. The
   * writing itself is delegated to VolleyError.NoConnectionError, which is passed this query.
   */
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    com.netflix.nfgsdk.internal.graphql.data.d.VolleyError.NoConnectionError(
      writer,
      customScalarAdapters,
      this
    )
  }
  override fun adapter(): Adapter<NetworkError> = com.netflix.nfgsdk.internal.graphql.data.d.send.AuthFailureError.obj()

  override fun rootField(): CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
        name = "data",
        type = ComplexOperation.ParseError.ParseError()
      ).selections(
        selections = com.netflix.nfgsdk.internal.graphql.data.a.Request.ResourceLocationType.JSONException()
      ).build()

  /**
   * Equality depends only on leaderboardName, which matches hashCode below, so two queries for the
   * same leaderboard are equal. The class check rejects every other type, including other Query
   * implementations.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as Request

    if (leaderboardName != other.leaderboardName) return false

    return true
  }

  override fun hashCode(): Int {
    return leaderboardName.hashCode()
  }

  override fun toString(): String = "LeaderboardInfoQuery(leaderboardName=$leaderboardName)"

  data class NetworkError(
    val ngpLeaderboard: AuthFailureError?,
  ) : Query.Data
  {
    fun AuthFailureError(): AuthFailureError? = ngpLeaderboard
  }

  /**
   * onNGPLeaderboard carries the fields of the NGPLeaderboard inline fragment. It is nullable
   * because the returned type, recorded in __typename, may not match that condition.
   */
  data class AuthFailureError(
    val __typename: String,
    val onNGPLeaderboard: JSONException?,
  ) {
    fun ParseError(): String = __typename
    fun NoConnectionError(): JSONException? = onNGPLeaderboard
  }

  /**
   * totalPlayerEntries and recurringState are nullable, so a leaderboard can come back with its
   * name but without a count or a recurring state.
   */
  data class JSONException(
    val name: String,
    val totalPlayerEntries: Int?,
    val recurringState: NoConnectionError?,
  ) {
    fun AuthFailureError(): String = name
    fun ParseError(): Int? = totalPlayerEntries
    fun NetworkError(): NoConnectionError? = recurringState
  }

  data class NoConnectionError(
    val __typename: String,
    val recurringStateEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.addContext,
  ) {
    fun ParseError(): String = __typename
    fun AuthFailureError(): com.netflix.nfgsdk.internal.graphql.data.fragment.addContext = recurringStateEntries
  }

  companion object {
    const val operationId: String = "c8ec3d319e8dab8e014a3e7d72d90378ecf630c888431d084c9699f3b14e9b4b"

    const val operationDocument: String = "query LeaderboardInfo(\$leaderboardName: ID!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name totalPlayerEntries recurringState { __typename ...recurringStateEntries } } } }  fragment recurringStateEntries on NGPLeaderboard_RecurringState { nextStartDate startDate }"

    const val operationName: String = "LeaderboardInfo"
  }

  /**
   * Both optional variables are passed to moreEntries on the previous occurrence: before is a
   * cursor string and last is an entry count, as in the usual connection arguments.
   */
  class ResourceLocationType(
    val leaderboardName: String,
    val last: Int?,
    val before: String?,
  ) : Query<ResourceLocationType.NoConnectionError> {
    override fun document(): String = operationDocument

    override fun name(): String = operationName

    override fun id(): String = operationId

    @Throws(IOException::class)
    override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
    ) {
      com.netflix.nfgsdk.internal.graphql.data.d.reinitForVppa.NoConnectionError(
        writer,
        customScalarAdapters,
        this
      )
    }
    override fun adapter(): Adapter<NoConnectionError> = com.netflix.nfgsdk.internal.graphql.data.d.EventAddedAdapters.NoConnectionErrorAdapter.obj()

    override fun rootField(): CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
          name = "data",
          type = ComplexOperation.ParseError.ParseError()
        ).selections(
          selections = com.netflix.nfgsdk.internal.graphql.data.a.values.AuthFailureError()
        ).build()

    /**
     * All three variables take part, and a null is compared as a value of its own, so a query with
     * last = 10 and before = null differs from one with both null.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ResourceLocationType

      if (leaderboardName != other.leaderboardName) return false
      if (last != other.last) return false
      if (before != other.before) return false

      return true
    }

    /**
     * Combines the three values with a multiplier of 31 and uses 0 for a null. With last and
     * before both null, the result is 31 * (31 * h + 0) + 0, which is 961 times the hash h of
     * leaderboardName.
     */
    override fun hashCode(): Int {
      var result = leaderboardName.hashCode()
      result = 31 * result + (last?.hashCode() ?: 0)
      result = 31 * result + (before?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "LeaderboardMoreEntriesBackwardPrevOccurrenceQuery(leaderboardName=$leaderboardName, last=$last, before=$before)"

    /**
     * The field is nullable, so a response without a previous occurrence parses to null at this
     * level.
     */
    data class NoConnectionError(
      val ngpLeaderboard_previousOccurrence: JSONException?,
    ) : Query.Data
    {
      fun NoConnectionError(): JSONException? = ngpLeaderboard_previousOccurrence
    }

    data class JSONException(
      val __typename: String,
      val onNGPLeaderboard: ParseError?,
    ) {
      fun NetworkError(): String = __typename
      fun NoConnectionError(): ParseError? = onNGPLeaderboard
    }

    data class ParseError(
      val name: String,
      val moreEntries: AuthFailureError?,
    ) {
      fun ParseError(): String = name
      fun AuthFailureError(): AuthFailureError? = moreEntries
    }

    /**
     * leaderboardEntries holds the pageInfo cursors and the edges of entries selected by the
     * leaderboardEntries fragment, each with position, rank, statValue and the player's public
     * handle.
     */
    data class AuthFailureError(
      val __typename: String,
      val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError,
    ) {
      fun AuthFailureError(): String = __typename
      fun NetworkError(): com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError = leaderboardEntries
    }

    companion object {
      const val operationId: String = "a27465ef50681d79bf157eca8f73f646d50751babb3a5dfdbb931ad9c3769f17"

      const val operationDocument: String = "query LeaderboardMoreEntriesBackwardPrevOccurrence(\$leaderboardName: ID!, \$last: Int, \$before: String) { ngpLeaderboard_previousOccurrence(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(last: \$last, before: \$before) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

      const val operationName: String = "LeaderboardMoreEntriesBackwardPrevOccurrence"
    }
  }
}
