/*
 * Defines a GraphQL query with no variables that lists every NGP Progress slot along with the id
 * of its current snapshot. Apollo sends document() or id() and parses the result with the
 * FlushAdapters adapter into AuthFailureError, whose list holds one JSONException per slot. Unlike
 * the single-slot read, this query fetches no snapshot data.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.start
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation
import com.netflix.nfgsdk.internal.graphql.data.d.FlushAdapters

/**
 * Gets information for all slots
 */
class removeExclusiveContext : Query<removeExclusiveContext.AuthFailureError> {
  override fun name(): String = "NgpProgressGetSlotIds"

  override fun document(): String =
      "query NgpProgressGetSlotIds { ngpProgress_slots { slotClientId currentSnapshot { id } } }"

  override fun id(): String = "a0a7ce45a6819bfa80189e8bd148a258da1f053a3dd9bb85814fe54905fbd5da"

  /**
   * Left empty because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<AuthFailureError> = FlushAdapters.AuthFailureErrorAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", ComplexOperation.ParseError.ParseError() as
      CompiledType)
      .selections(start.ngpProgress_slots)
      .build()

  /**
   * Neither the list nor its entries are nullable, so an absent ngpProgress_slots field cannot be
   * represented as null here. An empty list means there are no slots.
   */
  data class AuthFailureError(
    val ngpProgress_slots: List<JSONException>
  ) : Query.Data
  {
    fun NoConnectionError(): List<JSONException> = ngpProgress_slots
  }

  data class JSONException(
    val slotClientId: String,
    val currentSnapshot: ParseError
  )
  {
    fun AuthFailureError(): String = slotClientId
    fun NetworkError(): ParseError = currentSnapshot
  }

  data class ParseError(
    val id: String
  )
  {
    fun AuthFailureError(): String = id
  }

  companion object
}
