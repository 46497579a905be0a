/*
 * Defines a GraphQL mutation that takes no variables and asks for the single string field
 * createSSOToken. Its result type is the nested NoConnectionError class, and the overrides give
 * the Apollo runtime the name, document, fixed id, adapter and root field.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.endSession

/**
 * Holds no state and does not override equals, so two instances compare by identity.
 */
class reinitForVppa : Mutation<reinitForVppa.NoConnectionError> {
  /**
   * Implements Mutation.Data. createSSOToken is a non-null String, so a response without it cannot
   * build this object.
   */
  class NoConnectionError(
    val createSSOToken: String
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NoConnectionError) return false
      if (createSSOToken != other.createSSOToken) return false
      return true
    }

    override fun hashCode(): Int = createSSOToken.hashCode()

    override fun toString(): String = """Data(createSSOToken=$createSSOToken)"""

    fun NoConnectionError(): String = createSSOToken
  }

  companion object {
    /**
     * mutation NgpCreateSSOToken { createSSOToken }
     */
    val OPERATION_DOCUMENT: String =
        "mutation NgpCreateSSOToken { createSSOToken }"
  }

  override fun id(): String =
      "e8e597a723e2acffa863bf0ae9745aea61ab55b1bcdba8642d643feb95429552"

  override fun name(): String = "NgpCreateSSOToken"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The body is empty because the document declares no variables.
   */
  override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters
  ): Unit {
  }

  override fun adapter(): Adapter<reinitForVppa.NoConnectionError> =
      endSession.JSONException.obj()

  /**
   * Root field "data", with its selections taken from ExtLogger.createSsoToken.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data", type = logPriorityEvent.AuthFailureError.ParseError()
      )
      .selections(ExtLogger.createSsoToken)
      .build()

}
