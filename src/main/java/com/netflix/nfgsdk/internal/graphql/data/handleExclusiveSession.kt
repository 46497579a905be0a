/*
 * Defines the SubmitStatsBatch mutation for Apollo Kotlin: one statsArray variable is sent, and a
 * list of per-stat outcomes comes back. serializeVariables hands the writing to
 * SubmitStatsBatchVariables, adapter() hands the parsing to SubmitStatValuesAdapters.DataAdapter,
 * and rootField() supplies the selection tree. Because these are data classes, equals, hashCode
 * and copy are value-based and generated by the compiler.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.resetState
import com.netflix.nfgsdk.internal.graphql.data.b.OsVersion
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.SubmitStatsBatchVariables
import com.netflix.nfgsdk.internal.graphql.data.d.SubmitStatValuesAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatValueResult

/**
 * statsArray feeds $statsArray, typed [NGPStat_SubmitStatValueInput!]!, which allows neither a
 * null list nor null entries, as the non-null List<OsVersion> mirrors. An empty list is permitted
 * by that type.
 */
public data class handleExclusiveSession(
    public val statsArray: List<OsVersion>,
) : Mutation<handleExclusiveSession.ParseError> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    // Writing is done entirely by SubmitStatsBatchVariables.NoConnectionError, which receives the
    // writer, the adapters and this instance.
    SubmitStatsBatchVariables.NoConnectionError(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<ParseError> = SubmitStatValuesAdapters.DataAdapter.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = logPriorityEvent.AuthFailureError.ParseError())
          .selections(selections = resetState.AuthFailureError())
          .build()

  /**
   * Response data: the non-null list of outcomes returned by ngpStat_submitStatValues.
   */
  public data class ParseError(
    public val ngpStat_submitStatValues: List<AuthFailureError>,
  ) : Mutation.Data
  {
    public fun NoConnectionError(): List<AuthFailureError> = ngpStat_submitStatValues
  }

  /**
   * __typename tells which NGPStat_SubmitStatValueOutcome variant came back. Per the document,
   * only the success variant carries statDefinitionName, statValue and aggregatedStatValue, while
   * the two error variants select just __typename.
   */
  public data class AuthFailureError(
    public val __typename: String,
    public val statOutcome: StatValueResult,
  )
  {
    public fun ParseError(): String = __typename
    public fun JSONException(): StatValueResult = statOutcome
  }

  public companion object {
    public const val OPERATION_ID: String =
        "93116d81a5c02680b1549c01a7221144c0f03d9df7a07ee01301b271b8dbb3ae"

    /**
     * ${'$'} yields a literal dollar sign for the GraphQL variable, and the statOutcome fragment
     * follows the operation in the same string.
     */
    public const val OPERATION_DOCUMENT: String =
        "mutation SubmitStatsBatch(${'$'}statsArray: [NGPStat_SubmitStatValueInput!]!) { ngpStat_submitStatValues(data: ${'$'}statsArray) { __typename ...statOutcome } }  fragment statOutcome on NGPStat_SubmitStatValueOutcome { __typename ... on NGPStat_SubmitStatValueSuccess { statDefinitionName statValue aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_ArchivedStatDefinitionError { __typename } }"

    public const val OPERATION_NAME: String = "SubmitStatsBatch"
  }
}
