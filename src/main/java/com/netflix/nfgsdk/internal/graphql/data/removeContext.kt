/*
 * Defines the GraphQL query that reads one NGP Progress slot by its client id and returns that
 * slot's current snapshot. Apollo calls serializeVariables to write slotName, sends document() or
 * its id(), and parses the response through adapter() into the nested data classes. The response
 * field is a union, so AuthFailureError keeps __typename and two nullable branches: one for a slot
 * and one for a validation error. The snapshot's fields come from the shared snapshot fragment,
 * which ParseError holds as a logEvent value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.addContext
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation
import com.netflix.nfgsdk.internal.graphql.data.d.flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.setEventSender
import com.netflix.nfgsdk.internal.graphql.data.fragment.logEvent

/**
 * Reads a snapshot for an NGP Progress slot
 * @see com.netflix.nfgsdk.internal.graphql.data.fragment.logEvent
 */
data class removeContext(
  val slotName: String
) : Query<removeContext.NetworkError> {
  override fun name(): String = "NgpProgressReadSlot"

  /**
   * Requests slotClientId and the snapshot only on NGPProgress_Slot, and description only on
   * NGPProgress_ValidationError. The fragment text after the query must stay in this string
   * because the ...snapshot spread refers to it.
   */
  override fun document(): String =
      "query NgpProgressReadSlot(\$slotName: ID!) { ngpProgress_slot(slotClientId: \$slotName) { __typename ... on NGPProgress_Slot { slotClientId currentSnapshot { __typename ...snapshot } } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }"

  override fun id(): String = "ebd40a03fa717905589e0e8c51f3082fbe067ea0660dfc2a25a3a2d339eaa53d"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is handed to a separate serializer, which receives this query instance.
    setEventSender.AuthFailureError(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<NetworkError> = flushPriorityEvent.NetworkErrorAdapter.obj()

  /**
   * The compiled field tree describes the same selection as document() and is built from the
   * selections listed in addContext.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ComplexOperation.ParseError.ParseError() as
      CompiledType)
      .selections(addContext.selections)
      .build()

  override fun toString(): String = "NgpProgressReadSlotQuery(slotName=$slotName)"

  /**
   * @see OnNGPProgress_Slot
   * @see OnNGPProgress_ValidationError
   */
  data class NetworkError(
    val slot: AuthFailureError?
  ) : Query.Data
  {
    fun AuthFailureError(): AuthFailureError? = slot
  }

  /**
   * Branch on __typename. slot is expected for NGPProgress_Slot and validationError for
   * NGPProgress_ValidationError, so callers check each one for null rather than assume either is
   * present.
   */
  data class AuthFailureError(
    val __typename: String,
    val slot: NoConnectionError?,
    val validationError: ServerError?
  )
  {
    fun JSONException(): String = __typename
    fun NetworkError(): NoConnectionError? = slot
    fun AuthFailureError(): ServerError? = validationError
  }

  /**
   * Slot definition
   */
  data class NoConnectionError(
    val slotClientId: String,
    val currentSnapshot: ParseError
  )
  {
    fun AuthFailureError(): ParseError = currentSnapshot
  }

  /**
   * Snapshot information
   */
  data class ParseError(
    val __typename: String,
    val logEvent: logEvent
  )
  {
    fun ParseError(): logEvent = logEvent
  }

  data class ServerError(
    val description: String?
  )
  {
    fun NetworkError(): String? = description
  }

  companion object
}
