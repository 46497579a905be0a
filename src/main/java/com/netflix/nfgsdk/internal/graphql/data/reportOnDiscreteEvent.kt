/*
 * Defines an Apollo GraphQL mutation that takes no variables and asks the server for a player
 * authorization code. Apollo takes the request text, name and id from the companion constants. It
 * parses the reply through adapter() into a NetworkError root that wraps one ParseError. In that
 * result, __typename names the concrete type that came back. Either success holds the code or
 * error holds the description, matching the two inline fragments in the document.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.handleExclusiveSession
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.getErrorReporter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantVisibilityModifier", "UNUSED_PARAMETER", "RedundantUnitReturnType", "UNCHECKED_CAST", "IncompatibleType", "DEPRECATION")
class reportOnDiscreteEvent() : Mutation<reportOnDiscreteEvent.NetworkError> {
  override fun id(): String = OPERATION_ID
  override fun name(): String = OPERATION_NAME
  override fun document(): String = OPERATION_DOCUMENT
  /**
   * The document declares no variables, so nothing is written to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation has no variables.
  }
  /**
   * Wraps the response adapter from getErrorReporter.NetworkErrorAdapter with obj(), so Apollo
   * reads the reply as a JSON object.
   */
  override fun adapter(): Adapter<NetworkError> = getErrorReporter.NetworkErrorAdapter.obj()
  /**
   * Describes the shape of the response root "data" with a type and selections built elsewhere,
   * and does not rely on the document string.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = logPriorityEvent.AuthFailureError.ParseError()
  ).selections(
    selections = handleExclusiveSession.NetworkError()
  ).build()

  /**
   * Root of the parsed response, with exactly one result object.
   */
  data class NetworkError(
    val authorizationCode: ParseError,
  ) : Mutation.Data
  {
    fun AuthFailureError(): ParseError = authorizationCode
  }

  /**
   * The success field is filled for an NGPVendPlayerAuthorizationCodeSuccess reply and the error
   * field for an NGPVendPlayerAuthorizationCodeError reply, so check both fields for null before
   * use.
   */
  data class ParseError(
    val __typename: String,
    val success: JSONException?,
    val error: NoConnectionError?,
  )
  {
    fun NoConnectionError(): String = __typename
    fun AuthFailureError(): JSONException? = success
    fun ParseError(): NoConnectionError? = error
  }

  /**
   * The code is non-null, so a success result always carries one.
   */
  data class JSONException(
    val code: String,
  )
  {
    fun ParseError(): String = code
  }

  /**
   * The description is nullable, so an error result may arrive without any text.
   */
  data class NoConnectionError(
    val description: String?,
  )
  {
    fun NoConnectionError(): String? = description
  }

  companion object {
    /**
     * Returned by id() and kept separate from the document text.
     */
    const val OPERATION_ID: String = "7948042adf6add2e21099442a0f9158a62b92166022b63777d2b1e9181ee0762"

    /**
     * The minimized GraphQL document of this operation.
     * The un-minimized version is:
     *
     * ```
     * mutation NgpVendPlayerAuthorizationCode {
     *   ngpVendPlayerAuthorizationCode {
     *     __typename
     *     ... on NGPVendPlayerAuthorizationCodeSuccess {
     *       code
     *     }
     *     ... on NGPVendPlayerAuthorizationCodeError {
     *       description
     *     }
     *   }
     * }
     * ```
     */
    const val OPERATION_DOCUMENT: String = "mutation NgpVendPlayerAuthorizationCode { ngpVendPlayerAuthorizationCode { __typename ... on NGPVendPlayerAuthorizationCodeSuccess { code } ... on NGPVendPlayerAuthorizationCodeError { description } } }"

    const val OPERATION_NAME: String = "NgpVendPlayerAuthorizationCode"
  }
}
