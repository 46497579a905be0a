package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation
import java.io.IOException

/**
 * Queries ngpLeaderboard_previousOccurrence. last with a before cursor pages backward Relay-style,
 * and a page's pageInfo.startCursor can serve as before for the next call.
 */
class `Request$ResourceLocationType`(
  val leaderboardName: String,
  val last: Int?,
  val before: String?,
) : Query<`Request$ResourceLocationType`.Data> {
  override fun document(): String = operationDocument

  override fun name(): String = operationName

  override fun id(): String = operationId

  /**
   * leaderboardName is always written. last and before are nullable to match the optional Int and
   * String variables.
   */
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
  override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.d.eventAdded.NetworkError.NetworkError.obj()

  override fun rootField(): CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
        name = "data",
        type = ComplexOperation.ParseError.ParseError()
      ).selections(
        selections = com.netflix.nfgsdk.internal.graphql.data.a.values.AuthFailureError()
      ).build()

  /**
   * All three arguments count, so the same leaderboard with another cursor or page size is a
   * different query.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as `Request$ResourceLocationType`

    if (leaderboardName != other.leaderboardName) return false
    if (last != other.last) return false
    if (before != other.before) return false

    return true
  }

  override fun hashCode(): Int {
    var result = leaderboardName.hashCode()
    // A null last and last == 0 both add 0, and Int overflow wraps. Example: last = 10, before =
    // null gives (31*h + 10) * 31 = 961*h + 310, where h is leaderboardName's hash.
    result = 31 * result + (last?.hashCode() ?: 0)
    result = 31 * result + (before?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "LeaderboardMoreEntriesBackwardPrevOccurrenceQuery(leaderboardName=$leaderboardName, last=$last, before=$before)"

  data class Data(
    val ngpLeaderboard_previousOccurrence: NgpLeaderboard_previousOccurrence?,
  ) : Query.Data

  /**
   * onNGPLeaderboard is non-null only when __typename is NGPLeaderboard, because of the inline
   * fragment.
   */
  data class NgpLeaderboard_previousOccurrence(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?,
  ) {
  }

  data class OnNGPLeaderboard(
    val name: String,
    val moreEntries: MoreEntries?,
  ) {
  }

  data class MoreEntries(
    val __typename: String,
    val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError,
  ) {
  }

  companion object {
    const val operationId: String = "a27465ef50681d79bf157eca8f73f646d50751babb3a5dfdbb931ad9c3769f17"

    const val operationDocument: String = "query LeaderboardMoreEntriesBackwardPrevOccurrence(\$leaderboardName: ID!, \$last: Int, \$before: String) { ngpLeaderboard_previousOccurrence(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(last: \$last, before: \$before) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

    const val operationName: String = "LeaderboardMoreEntriesBackwardPrevOccurrence"
  }
}
