/*
 * Defines the GraphQL mutation that revokes push consent for one device token. serializeVariables
 * writes pushDeviceToken. The reply is parsed into ParseError, which wraps the revokePushConsent
 * payload and its list of per-info success flags.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.getCurrentTimeInMs
import com.netflix.nfgsdk.internal.graphql.data.d.setImp

data class removeIfExclusiveContext(
  val pushDeviceToken: String
) : Mutation<removeIfExclusiveContext.ParseError> {
  override fun name(): String = "NgpRevokePushConsent"

  /**
   * The OS type is fixed to ANDROID in the document, so only the token varies between calls.
   */
  override fun document(): String =
      "mutation NgpRevokePushConsent(\$pushDeviceToken: String!) { revokePushConsent(revoke: { token: \$pushDeviceToken osType: ANDROID } ) { infos { success } } }"

  override fun id(): String = "5d6801c82ae558fea831281b8f8641126f86c81ed5cc765b3dcd1b794cd671e8"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    getCurrentTimeInMs.JSONException(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<ParseError> = setImp.AuthFailureError.obj()

  /**
   * The selection set is named by its full package path because the simple name
   * removeIfExclusiveContext would resolve to this class.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", logPriorityEvent.AuthFailureError.ParseError()
      as CompiledType)
      .selections(com.netflix.nfgsdk.internal.graphql.data.a.removeIfExclusiveContext.ParseError())
      .build()

  override fun toString(): String = "NgpRevokePushConsentMutation(pushDeviceToken=$pushDeviceToken)"

  data class ParseError(
    val revokePushConsent: NoConnectionError
  ) : Mutation.Data
  {
    fun JSONException(): NoConnectionError = revokePushConsent
  }

  /**
   * Both the list and its entries may be null, and success is a nullable Boolean, so a missing
   * flag is neither true nor false. Callers must decide how to treat it.
   */
  data class NoConnectionError(
    val infos: List<AuthFailureError?>?
  )
  {
    fun AuthFailureError(): List<AuthFailureError?>? = infos
  }

  data class AuthFailureError(
    val success: Boolean?
  )
  {
    fun NoConnectionError(): Boolean? = success
  }

  companion object
}
