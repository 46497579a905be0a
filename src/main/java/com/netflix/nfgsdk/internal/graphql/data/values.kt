/*
 * Defines a GraphQL query for the calling player's entry on a named leaderboard: position, rank,
 * stat value and the player's public handle. The client sends the text from document() under the
 * id and name returned here, and serializeVariables fills in leaderboardName. The adapter from
 * adapter() parses the reply into the nested data classes. Those classes nest data, then the field
 * result, then the NGPLeaderboard fields, then the entry that carries the leaderboardEntry
 * fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation

data class values(val leaderboardName: kotlin.String) : Query<values.NetworkError> {
public override fun id(): kotlin.String = OPERATION_ID

public override fun document(): kotlin.String = OPERATION_DOCUMENT

public override fun name(): kotlin.String = OPERATION_NAME

/**
 * The child selections under "data" come from valueOf.AuthFailureError() and describe what the
 * parser expects to find in the reply.
 */
public override fun rootField(): CompiledField = CompiledField.Builder(
		name = "data",
		type = ComplexOperation.ParseError.ParseError()
		)
		.selections(com.netflix.nfgsdk.internal.graphql.data.a.valueOf.AuthFailureError())
		.build()

/**
 * The LeaderboardWrapperAdapter is wrapped with obj() so that it parses the whole "data" object
 * into NetworkError.
 */
public override fun adapter(): Adapter<NetworkError> = com.netflix.nfgsdk.internal.graphql.data.d.LeaderboardAdapters.LeaderboardWrapperAdapter.obj()

/**
 * Passes this query to the serializer, which takes leaderboardName from the constructor property.
 */
public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
	com.netflix.nfgsdk.internal.graphql.data.d.EventSender.AuthFailureError(writer, customScalarAdapters, this)
}

/**
 * Represents the JSON object under "data"
 */
public data class NetworkError(
	public val ngpLeaderboard: AuthFailureError?
) : Query.Data
{
  fun ParseError(): AuthFailureError? = ngpLeaderboard
}

/**
 * Result of the ngpLeaderboard field.
 */
public data class AuthFailureError(
	public val __typename: kotlin.String,
	public val onNGPLeaderboard: JSONException?
)
{
  fun AuthFailureError(): kotlin.String = __typename
  /**
   * This is null when the returned __typename is not NGPLeaderboard, because name and
   * currentPlayerEntry sit inside that inline fragment.
   */
  fun JSONException(): JSONException? = onNGPLeaderboard
}

/**
 * Fields selected on NGPLeaderboard.
 */
public data class JSONException(
	public val name: kotlin.String,
	public val currentPlayerEntry: ParseError?
)
{
  fun NetworkError(): kotlin.String = name
  fun JSONException(): ParseError? = currentPlayerEntry
}

/**
 * The current player's entry, holding the leaderboardEntry fragment.
 */
public data class ParseError(
	public val __typename: kotlin.String,
	public val leaderboardEntry: com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError?
)
{
  fun NetworkError(): kotlin.String = __typename
  fun NoConnectionError(): com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError? = leaderboardEntry
}

companion object {
	public const val OPERATION_ID: kotlin.String =
			"492ded3b0a721d76dac886d48d6783959a68bb35d44fc26111f092d8cae65a4c"

	/**
	 * The text also defines publicUser, because leaderboardEntry spreads it on player, and GraphQL
	 * requires every spread fragment to be defined in the same document. The dollar signs are
	 * escaped to stop Kotlin string templating.
	 */
	public val OPERATION_DOCUMENT: kotlin.String =
			"query LeaderboardCurrentPlayerEntry(\$leaderboardName: ID!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name currentPlayerEntry { __typename ...leaderboardEntry } } } }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }"

	public const val OPERATION_NAME: kotlin.String = "LeaderboardCurrentPlayerEntry"
}
}
