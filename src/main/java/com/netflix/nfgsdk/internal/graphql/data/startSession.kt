/*
 * Defines the NgpSdkConfig GraphQL query for Apollo Kotlin, keyed by an optional params value.
 * Apollo calls document() and name() to send the request, and it writes the params variable
 * through serializeVariables. The response is parsed by the adapter into NetworkError, which wraps
 * a non-null ngpSdkConfig. That holds an optional androidSdkConfig block and a remote debug logger
 * flag. equals and hashCode depend only on params, so two queries built with equal params are
 * treated as the same query.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.dumpExlusiveSessions
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation
import com.netflix.nfgsdk.internal.graphql.data.b.Esn
import com.netflix.nfgsdk.internal.graphql.data.d.StartSessionAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSource
import java.io.IOException

class startSession(
  val params: Esn?
) : Query<startSession.NetworkError> {
  /**
   * Holds the androidSdkConfig selection. Every field is nullable, including each entry of
   * ssoRevokedAppPackages, so callers must handle null at both the list and the element level.
   */
  data class AuthFailureError(
    val isDeviceIdTokenDisabled: Boolean?,
    val isSharedLogoutDisabled: Boolean?,
    val isSsoDisabled: Boolean?,
    /**
     *  List of app package names that have been revoked from SSO.
     */
    val ssoRevokedAppPackages: List<String?>?
  )
  {
    fun JSONException(): Boolean? = isDeviceIdTokenDisabled
    fun NetworkError(): Boolean? = isSharedLogoutDisabled
    fun AuthFailureError(): Boolean? = isSsoDisabled
    fun NoConnectionError(): List<String?>? = ssoRevokedAppPackages
  }

  /**
   * Holds ngpSdkConfig; androidSdkConfig is null when the response omits that block.
   */
  data class JSONException(
    val androidSdkConfig: AuthFailureError?,
    val isRemoteDebugLoggerEnabled: Boolean?
  )
  {
    fun NetworkError(): AuthFailureError? = androidSdkConfig
    fun AuthFailureError(): Boolean? = isRemoteDebugLoggerEnabled
  }

  /**
   * The root result; unlike the nested fields, ngpSdkConfig is declared non-null.
   */
  data class NetworkError(
    val ngpSdkConfig: JSONException
  ) : Query.Data
  {
    fun JSONException(): JSONException = ngpSdkConfig
  }

  override fun id(): String = "af90e1c95da40ab26f00d42dcddae28769805ccea9bc0c0116f744c74685d488"

  override fun document(): String = "query NgpSdkConfig(${'$'}params: NGPSdkConfigParams) { ngpSdkConfig(params: ${'$'}params) { androidSdkConfig { isDeviceIdTokenDisabled isSharedLogoutDisabled isSsoDisabled ssoRevokedAppPackages } isRemoteDebugLoggerEnabled } }"

  override fun name(): String = "NgpSdkConfig"

  /**
   * Any IOException raised while writing the JSON propagates to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates the writing to getLoggingSource.JSONException and passes this query, which gives
    // that code access to params.
    getLoggingSource.JSONException(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<NetworkError> = StartSessionAdapters.DataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ComplexOperation.ParseError.ParseError()
  ).selections(
    selections = dumpExlusiveSessions.AuthFailureError()
  ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is startSession) {
      return false
    }
    // Only params takes part in the comparison, so a query whose params is null equals any other
    // query whose params is null.
    return params == other.params
  }

  /**
   * A null params hashes to 0, which matches equals: two queries with null params are equal and
   * both have hash 0.
   */
  override fun hashCode(): Int = params?.hashCode() ?: 0

  override fun toString(): String = "NgpSdkConfigQuery(params=" + params + ")"

  companion object
}
