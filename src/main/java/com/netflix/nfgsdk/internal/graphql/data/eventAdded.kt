/*
 * Describes the NgpCheckAccess GraphQL mutation, with the three nullable tokens as its variables
 * and OPERATION_ID, OPERATION_DOCUMENT and OPERATION_NAME as its identity. The nested data classes
 * mirror the response's selection set. Writing the variables, parsing the response and building
 * the field tree are each handed to objects in other packages. The parsed result is a
 * NoConnectionError, and its request is split by __typename into an access branch and a denied
 * branch. Inside the access branch, limits is split the same way.
 */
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
data class eventAdded(
  val ngpToken: String?,
  val gamerAccessToken: String?,
  val gameplaySessionId: String?
) : Mutation<eventAdded.NoConnectionError> {
  /**
   * Passes this whole instance to a helper in the d package, so the names it writes have to match
   * $ngpToken, $gamerAccessToken and $gameplaySessionId in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    com.netflix.nfgsdk.internal.graphql.data.d.handleExclusiveSession.NoConnectionError(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter so that the data object of the response is read as a JSON object into
   * NoConnectionError.
   */
  override fun adapter(): Adapter<NoConnectionError> =
      com.netflix.nfgsdk.internal.graphql.data.d.dumpExlusiveSessions.NoConnectionErrorAdapter.obj()

  /**
   * A new CompiledField named data is built on each call, and nothing is cached between calls.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent.AuthFailureError.ParseError()
      ).selections(
        selections = com.netflix.nfgsdk.internal.graphql.data.a.Logger.checkAccess
      ).build()
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * This is the root of the parsed data. request is null when the response carries null for the
   * mutation's field.
   */
  data class NoConnectionError(
    val request: Request?
  ) : Mutation.Data
  {
    // Each no-argument method in this file returns one property unchanged, whatever the method's
    // name.
    fun NoConnectionError(): Request? = request
  }

  /**
   * __typename tells which inline fragment matched. Only the matching onX field is filled, and the
   * other is null.
   */
  data class Request(
    val __typename: String,
    val serverError: ServerError?,
    val details: values?
  )
  {
    fun NetworkError(): String = __typename
    fun AuthFailureError(): ServerError? = serverError
    fun ParseError(): values? = details
  }

  /**
   * Filled only for the NGPAccess branch. limits is required there, while renewedAccessToken may
   * be null.
   */
  data class ServerError(
    val renewedAccessToken: sendPriority?,
    val limits: ParseError
  )
  {
    fun NetworkError(): sendPriority? = renewedAccessToken
    fun NoConnectionError(): ParseError = limits
  }

  /**
   * token is non-null, so a renewed access token object in the response must carry a token string.
   */
  data class sendPriority(
    val token: String
  )
  {
    fun NetworkError(): String = token
  }

  /**
   * Follows the same rule as NgpCheckAccess: __typename picks between onNGPLimits and
   * onNGPLimitsExceededError.
   */
  data class ParseError(
    val __typename: String,
    val locationType: ResourceLocationType?,
    val limitsExceeded: valueOf?
  )
  {
    fun JSONException(): String = __typename
    fun NetworkError(): ResourceLocationType? = locationType
    fun NoConnectionError(): valueOf? = limitsExceeded
  }

  /**
   * This ngpToken is a response field from the NGPLimits branch, separate from the ngpToken
   * variable passed into the mutation.
   */
  data class ResourceLocationType(
    val ngpToken: String
  )
  {
    fun NetworkError(): String = ngpToken
  }

  /**
   * Holds the fields of the NGPLimitsExceededError branch, and either one may be null.
   */
  data class valueOf(
    val reason: reInit?,
    val localizedString: NetworkError?
  )
  {
    fun JSONException(): reInit? = reason
    fun NetworkError(): NetworkError? = localizedString
  }

  data class NetworkError(
    val value: String?
  )
  {
    fun NoConnectionError(): String? = value
  }

  /**
   * Holds the fields of the NGPAccessDeniedError branch. action is required and localizedString is
   * optional.
   */
  data class values(
    val action: reportOnDiscreteEvent,
    val localizedString: AuthFailureError?
  )
  {
    fun AuthFailureError(): reportOnDiscreteEvent = action
    fun NetworkError(): AuthFailureError? = localizedString
  }

  /**
   * Has the same shape as LocalizedString but is a separate type, one per selection path.
   */
  data class AuthFailureError(
    val value: String?
  )
  {
    fun AuthFailureError(): String? = value
  }

  companion object {
    const val OPERATION_ID: String =
        "550947ff16b2c3626a21b77485fb3315482cbe6ddfab1a942070364ecaa3889d"

    /**
     * ${'$'} emits a literal dollar sign, so Kotlin does not read $ngpToken as a string template.
     * Variable $ngpToken is passed to the argument named ngpPlayToken.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation NgpCheckAccess(${'$'}ngpToken: String, ${'$'}gamerAccessToken: String, ${'$'}gameplaySessionId: String) { ngpCheckAccess(ngpPlayToken: ${'$'}ngpToken, gamerAccessToken: ${'$'}gamerAccessToken, gameplaySessionId: ${'$'}gameplaySessionId) { __typename ... on NGPAccess { renewedAccessToken { token } limits { __typename ... on NGPLimits { ngpToken } ... on NGPLimitsExceededError { reason localizedString { value } } } } ... on NGPAccessDeniedError { action localizedString { value } } } }"

    /**
     * Must equal the name after the mutation keyword in OPERATION_DOCUMENT, which is also
     * NgpCheckAccess.
     */
    const val OPERATION_NAME: String = "NgpCheckAccess"
  }
}
