/*
 * Defines a GraphQL query that takes one aggregatedStatName and asks for the aggregated value of
 * that stat. The name is sent as the statDefinitionName argument, and serializeVariables writes it
 * through a helper in the d package. adapter() parses the response into the nested JSONException,
 * NoConnectionError_2 and fragment Request tree. The document includes the aggregatedStatOutcome
 * fragment, which resolves to a success carrying the name and value or to one of two error types,
 * told apart by __typename. equals and hashCode use only aggregatedStatName, so two queries for
 * the same stat compare equal.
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

/**
 * GraphQL Operation:
 *
 * ```
 * query GetAggregatedStatValue($aggregatedStatName: ID!) {
 *   ngpStat_aggregatedStatValue(statDefinitionName: $aggregatedStatName) {
 *     __typename
 *     ...aggregatedStatOutcome
 *   }
 * }
 * ```
 */
class NoConnectionError(
  val aggregatedStatName: String
) : Query<NoConnectionError.JSONException> {
  /**
   * The JsonExceptionAdapter builds the JSONException data class from the response object.
   */
  override fun adapter(): Adapter<JSONException> =
    com.netflix.nfgsdk.internal.graphql.data.d.StatAdapters.JsonExceptionAdapter.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      "data",
      ComplexOperation.ParseError.ParseError()
    )
    .selections(com.netflix.nfgsdk.internal.graphql.data.a.ParseError.aggregatedStatValue)
    .build()
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Any IOException from the JsonWriter propagates to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writing is handed to a helper that receives the writer, the scalar adapters and this query
    // instance.
    com.netflix.nfgsdk.internal.graphql.data.d.ServerError.NoConnectionError(writer, customScalarAdapters, this)
  }


  /**
   * Compares by aggregatedStatName alone, because that is the only state the query holds.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NoConnectionError) return false
    return aggregatedStatName == other.aggregatedStatName
  }

  /**
   * Hashes the same single field, so it stays consistent with equals.
   */
  override fun hashCode(): Int {
    return aggregatedStatName.hashCode()
  }

  /**
   * Reports the GraphQL operation name together with the variable value.
   */
  override fun toString(): String = "GetAggregatedStatValueQuery(aggregatedStatName=$aggregatedStatName)"

  /**
   * The result field is nullable, so a response with no value yields null here.
   */
  data class JSONException(
    val ngpStat_aggregatedStatValue: NoConnectionError_2?
  ) : Query.Data
  {
    fun NoConnectionError(): NoConnectionError_2? = ngpStat_aggregatedStatValue
  }

  /**
   * __typename is always present and names the concrete outcome type, while aggregatedStatOutcome
   * holds the parsed fragment.
   */
  data class NoConnectionError_2(
    val __typename: String,
    val aggregatedStatOutcome: com.netflix.nfgsdk.internal.graphql.data.fragment.Request
  )
  {
    fun JSONException(): String = __typename
    fun NetworkError(): com.netflix.nfgsdk.internal.graphql.data.fragment.Request = aggregatedStatOutcome
  }

  companion object {
    /**
     * Returned by id(); it pairs with OPERATION_DOCUMENT, which also carries the fragment text.
     */
    const val OPERATION_ID: String =
        "47275d567405d2209289f74be27a09cada8a97a6178b340ea03281f05c1736a9"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * ```
     * query GetAggregatedStatValue($aggregatedStatName: ID!) {
     *   ngpStat_aggregatedStatValue(statDefinitionName: $aggregatedStatName) {
     *     __typename
     *     ...aggregatedStatOutcome
     *   }
     * }
     *
     * fragment aggregatedStatOutcome on NGPStat_StatValueOutcome {
     *   __typename
     *   ... on NGPStat_StatValueSuccess {
     *     statDefinitionName
     *     aggregatedStatValue
     *   }
     *   ... on NGPStat_UnknownStatDefinitionError {
     *     __typename
     *   }
     *   ... on NGPStat_StatValueNotFoundError {
     *     __typename
     *   }
     * }
     * ```
     */
    val OPERATION_DOCUMENT: String =
        "query GetAggregatedStatValue(${'$'}aggregatedStatName: ID!) { ngpStat_aggregatedStatValue(statDefinitionName: ${'$'}aggregatedStatName) { __typename ...aggregatedStatOutcome } }  fragment aggregatedStatOutcome on NGPStat_StatValueOutcome { __typename ... on NGPStat_StatValueSuccess { statDefinitionName aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_StatValueNotFoundError { __typename } }"

    /**
     * Matches the operation name in the document, not the Kotlin class name.
     */
    val OPERATION_NAME: String = "GetAggregatedStatValue"
  }
}
