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
   * Writes leaderboardName as the non-null ID! variable, so it is always sent. Writer failures
   * surface as IOException.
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
   * Only leaderboardName counts, so two requests for the same leaderboard are equal and hash
   * alike. An object of any other class is never equal.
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

  /**
   * Nullable to match the schema, so callers must handle a response with no leaderboard.
   */
  data class NetworkError(
    val ngpLeaderboard: AuthFailureError?,
  ) : Query.Data
  {
    fun AuthFailureError(): AuthFailureError? = ngpLeaderboard
  }

  /**
   * onNGPLeaderboard is set only when __typename is NGPLeaderboard, because the document selects
   * those fields through an inline fragment.
   */
  data class AuthFailureError(
    val __typename: String,
    val onNGPLeaderboard: JSONException?,
  ) {
    fun ParseError(): String = __typename
    fun NoConnectionError(): JSONException? = onNGPLeaderboard
  }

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
}
