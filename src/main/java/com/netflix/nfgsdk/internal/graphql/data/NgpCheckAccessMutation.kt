package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.reInit
import com.netflix.nfgsdk.internal.graphql.data.b.reportOnDiscreteEvent

/**
 * All three variables are nullable, matching the String (not String!) types declared in
 * OPERATION_DOCUMENT.
 */
data class NgpCheckAccessMutation(
  val ngpToken: String?,
  val gamerAccessToken: String?,
  val gameplaySessionId: String?
) : Mutation<NgpCheckAccessMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    com.netflix.nfgsdk.internal.graphql.data.d.handleExclusiveSession.NoConnectionError(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      com.netflix.nfgsdk.internal.graphql.data.d.dumpExlusiveSessions.AuthFailureError.NoConnectionError_3.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent.AuthFailureError.ParseError()
      ).selections(
        selections = com.netflix.nfgsdk.internal.graphql.data.a.Logger.JSONException()
      ).build()
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  data class Data(
    val ngpCheckAccess: NgpCheckAccess?
  ) : Mutation.Data

  /**
   * __typename tells which inline fragment matched. Only the matching onX field is filled, and the
   * other is null.
   */
  data class NgpCheckAccess(
    val __typename: String,
    val onNGPAccess: OnNGPAccess?,
    val onNGPAccessDeniedError: OnNGPAccessDeniedError?
  )

  data class OnNGPAccess(
    val renewedAccessToken: RenewedAccessToken?,
    val limits: Limits
  )

  data class RenewedAccessToken(
    val token: String
  )

  /**
   * Follows the same rule as NgpCheckAccess: __typename picks between onNGPLimits and
   * onNGPLimitsExceededError.
   */
  data class Limits(
    val __typename: String,
    val onNGPLimits: OnNGPLimits?,
    val onNGPLimitsExceededError: OnNGPLimitsExceededError?
  )

  data class OnNGPLimits(
    val ngpToken: String
  )

  data class OnNGPLimitsExceededError(
    val reason: reInit?,
    val localizedString: LocalizedString?
  )

  data class LocalizedString(
    val value: String?
  )

  data class OnNGPAccessDeniedError(
    val action: reportOnDiscreteEvent,
    val localizedString: LocalizedString1?
  )

  /**
   * Has the same shape as LocalizedString but is a separate type, one per selection path.
   */
  data class LocalizedString1(
    val value: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "550947ff16b2c3626a21b77485fb3315482cbe6ddfab1a942070364ecaa3889d"

    /**
     * ${'$'} emits a literal dollar sign, so Kotlin does not read $ngpToken as a string template.
     * Variable $ngpToken is passed to the argument named ngpPlayToken.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation NgpCheckAccess(${'$'}ngpToken: String, ${'$'}gamerAccessToken: String, ${'$'}gameplaySessionId: String) { ngpCheckAccess(ngpPlayToken: ${'$'}ngpToken, gamerAccessToken: ${'$'}gamerAccessToken, gameplaySessionId: ${'$'}gameplaySessionId) { __typename ... on NGPAccess { renewedAccessToken { token } limits { __typename ... on NGPLimits { ngpToken } ... on NGPLimitsExceededError { reason localizedString { value } } } } ... on NGPAccessDeniedError { action localizedString { value } } } }"

    const val OPERATION_NAME: String = "NgpCheckAccess"
  }
}
