/*
 * Builds a GraphQL mutation that registers a push device token for push consent and reads back a
 * success flag for each returned info. The runtime writes the two variables through the variables
 * adapter in serializeVariables. It parses the reply via adapter() into NoConnectionError, whose
 * registerPushConsent holds a NetworkError with a list of JSONException items. id(), document()
 * and name() return fixed companion constants.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.RegisterPushConsentAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.NgpRegisterPushConsentMutation_VariablesAdapter

data class shouldSample(
  val pushDeviceToken: String,
  val appVersion: String,
) : Mutation<shouldSample.NoConnectionError> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NgpRegisterPushConsentMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated data adapter so a whole JSON object becomes a NoConnectionError.
   */
  override fun adapter(): Adapter<NoConnectionError> = RegisterPushConsentAdapters.DataAdapter.obj()

  override fun rootField(): CompiledField {
    val builder = CompiledField.Builder("data",
        com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent.AuthFailureError.ParseError()).
        selections(com.netflix.nfgsdk.internal.graphql.data.a.shouldSample.registerPushConsent)
    return builder.build()
  }

  /**
   * registerPushConsent is non-null, so the reply must always contain that field.
   */
  data class NoConnectionError(
    val registerPushConsent: NetworkError,
  ) : Mutation.Data
  {
    fun NoConnectionError(): NetworkError = registerPushConsent
  }

  data class NetworkError(
    val infos: List<JSONException?>?,
  )
  {
    fun ParseError(): List<JSONException?>? = infos
  }

  data class JSONException(
    val success: Boolean?,
  )
  {
    fun AuthFailureError(): Boolean? = success
  }

  companion object {
    const val OPERATION_ID: String =
        "0c7f529f40e281cb59b138ae6767e5f1c621470a2f6ede086fa39a7a74f824e9"

    /**
     * appVersion fills both appVersion and uiVersion, and osType is fixed to ANDROID in the text,
     * so only the token and the version vary per request.
     */
    val OPERATION_DOCUMENT: String = "mutation NgpRegisterPushConsent(${'$'}pushDeviceToken: String"+
        "!, ${'$'}appVersion: String!) { registerPushConsent(register: { pushDeviceInfo: { deviceT"+
        "oken: ${'$'}pushDeviceToken osType: ANDROID appVersion: ${'$'}appVersion uiVersion: ${'$'}"+
        "appVersion }  } ) { infos { success } } }"

    const val OPERATION_NAME: String = "NgpRegisterPushConsent"
  }
}
