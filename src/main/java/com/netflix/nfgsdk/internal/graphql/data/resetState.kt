/*
 * Defines an Apollo GraphQL query that sends one handle string and asks the server whether that
 * UPI handle is available, then maps the reply into nested data classes. Apollo writes the handle
 * through serializeVariables, sends the document or its id, and decodes the response through
 * adapter() into NetworkError. The reply is a union: UpiHandleAvailability carries __typename plus
 * a nullable field for each of its two branches.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.RootSelections
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation
import com.netflix.nfgsdk.internal.graphql.data.d.ResponseAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.VariablesSerializer
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.reinitForVppa

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "PrivatePropertyName",
  "UNNECESSARY_LATEINIT",
)

public data class resetState(
  public val handle: kotlin.String
) : Query<resetState.NetworkError> {
  /**
   * The two fragments at the end are used by the spreads inside the query, so neither can be
   * removed alone, and the selected fields must stay in line with what the response adapters read.
   */
  public override fun document(): String =
    "query upiHandleAvailability(${'$'}handle: String!) { upiHandleAvailability(handle: ${'$'}handle) { __typename ... on UPIHandleAvailable { localizedDescription { __typename ...localizedStringFields } } ... on UPIHandleUnavailableError { alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"

  public override fun name(): String = "upiHandleAvailability"

  /**
   * Apollo can send this fixed id in place of the query text, so it has to change whenever
   * document() changes.
   */
  public override fun id(): String = "9616a593a79f525102674a850710111e34fde38f11b8014ad4245f3775669ad8"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables object is written by the serializer from this instance's handle field.
    VariablesSerializer.serialize(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<NetworkError> = ResponseAdapters.DataAdapter.obj()

  /**
   * Apollo uses this field tree, built from RootSelections, when it writes the response into its
   * normalized cache.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ComplexOperation.type()
  ).selections(RootSelections.selections).build()

  public data class NetworkError(
    public val upiHandleAvailability: UpiHandleAvailability?,
  ) : Query.Data
  {
    public fun ParseError(): UpiHandleAvailability? = upiHandleAvailability
  }

  /**
   * Which branch is filled is set by the response adapter, so callers should check both for null.
   */
  public data class UpiHandleAvailability(
    public val __typename: kotlin.String,
    public val onUPIHandleAvailable: OnUPIHandleAvailable?,
    public val onUPIHandleUnavailableError: OnUPIHandleUnavailableError?,
  )
  {
    /**
     * Despite its name, ParseError only returns the type name and reports no error.
     */
    public fun ParseError(): kotlin.String = __typename
    public fun JSONException(): OnUPIHandleUnavailableError? = onUPIHandleUnavailableError
  }

  public data class OnUPIHandleAvailable(
    public val localizedDescription: LocalizedDescription?,
  )

  public data class LocalizedDescription(
    public val __typename: kotlin.String,
    public val localizedStringFields: reinitForVppa,
  )

  public data class OnUPIHandleUnavailableError(
    public val alert: Alert?,
  )
  {
    public fun NetworkError(): Alert? = alert
  }

  public data class Alert(
    public val __typename: kotlin.String,
    public val alertFields: AlertFields,
  )
  {
    public fun AuthFailureError(): AlertFields = alertFields
  }

  public companion object
}
