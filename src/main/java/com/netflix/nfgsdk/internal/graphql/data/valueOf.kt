/*
 * Defines a GraphQL query for the previous occurrence of a named leaderboard, fetching its name,
 * player-entry count and recurring start dates. To send the request, the client reads id(),
 * document() and name(), and serializeVariables writes the leaderboardName variable. The parser
 * from adapter() turns the JSON reply into the nested data classes below. Those classes follow the
 * query's selection: data, then the field result, then the fields inside the NGPLeaderboard inline
 * fragment, then the recurring state that carries the fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation

data class valueOf(val leaderboardName: kotlin.String) : Query<valueOf.NoConnectionError> {
public override fun id(): kotlin.String = OPERATION_ID

public override fun document(): kotlin.String = OPERATION_DOCUMENT

public override fun name(): kotlin.String = OPERATION_NAME

/**
 * Builds the compiled field tree rooted at "data", taking its child selections from
 * Request.AuthFailureError().
 */
public override fun rootField(): CompiledField = CompiledField.Builder(
		name = "data",
		type = ComplexOperation.ParseError.ParseError()
		)
		.selections(com.netflix.nfgsdk.internal.graphql.data.a.Request.AuthFailureError())
		.build()

/**
 * obj() wraps the object adapter so that it reads and writes a whole JSON object for the
 * NoConnectionError data class.
 */
public override fun adapter(): Adapter<NoConnectionError> = com.netflix.nfgsdk.internal.graphql.data.d.TimeoutError.AuthFailureError.obj()

/**
 * Hands the writing off to a separate serializer and passes this query, so the variable's value
 * comes from the leaderboardName constructor property.
 */
public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
	com.netflix.nfgsdk.internal.graphql.data.d.sendPriority.NoConnectionError(writer, customScalarAdapters, this)
}

/**
 * Represents the JSON object under "data"
 */
public data class NoConnectionError(
	public val ngpLeaderboard_previousOccurrence: ParseError?
) : Query.Data
{
  public fun ParseError(): ParseError? = ngpLeaderboard_previousOccurrence
}

/**
 * Result of the ngpLeaderboard_previousOccurrence field.
 */
public data class ParseError(
	public val __typename: kotlin.String,
	public val onNGPLeaderboard: NetworkError?
)
{
  public fun NoConnectionError(): kotlin.String = __typename
  /**
   * This is null whenever __typename names a type other than NGPLeaderboard, because these fields
   * are selected only inside the "... on NGPLeaderboard" inline fragment.
   */
  public fun AuthFailureError(): NetworkError? = onNGPLeaderboard
}

/**
 * Fields selected on NGPLeaderboard.
 */
public data class NetworkError(
	public val name: kotlin.String,
	public val totalPlayerEntries: kotlin.Int?,
	public val recurringState: AuthFailureError?
)
{
  public fun NoConnectionError(): kotlin.String = name
  /**
   * This count is nullable, so callers must handle a reply where the server sends no total.
   */
  public fun NetworkError(): kotlin.Int? = totalPlayerEntries
  public fun AuthFailureError(): AuthFailureError? = recurringState
}

/**
 * Recurring state of the leaderboard, holding the recurringStateEntries fragment.
 */
public data class AuthFailureError(
	public val __typename: kotlin.String,
	public val recurringStateEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.addContext
)
{
  public fun ParseError(): kotlin.String = __typename
  public fun NoConnectionError(): com.netflix.nfgsdk.internal.graphql.data.fragment.addContext = recurringStateEntries
}

companion object {
	public const val OPERATION_ID: kotlin.String =
			"97d3f0ed514274a288190012b871fc748e638cd25a3879343ce5afd6f315f1db"

	/**
	 * The dollar signs are escaped so that Kotlin keeps $leaderboardName as literal text instead
	 * of treating it as a string template.
	 */
	public val OPERATION_DOCUMENT: kotlin.String =
			"query LeaderboardInfoPrevOccurrence(\$leaderboardName: ID!) { ngpLeaderboard_previousOccurrence(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name totalPlayerEntries recurringState { __typename ...recurringStateEntries } } } }  fragment recurringStateEntries on NGPLeaderboard_RecurringState { nextStartDate startDate }"

	public const val OPERATION_NAME: kotlin.String = "LeaderboardInfoPrevOccurrence"
}
}
