/*
 * Defines an Apollo GraphQL login mutation that takes credentials, an optional recaptcha result
 * and an avatar dimension, and models the typed response. serializeVariables writes the
 * constructor properties out as request variables. adapter() parses the response into ParseError,
 * whose ngpLogin holds an AuthFailureError carrying the onLoginSuccess or onLoginFailure branch.
 * rootField() and OPERATION_DOCUMENT describe the same selection, so a change to one needs a
 * matching change to the other.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.removeExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.b.init
import com.netflix.nfgsdk.internal.graphql.data.b.addContext
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.NgpLoginAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.reportOnStartSession
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError

/**
 *  NGP Login Mutation returning LoginSuccess or LoginFailure
 */
data class canSendEvent(
  val credentials: init,
  val recaptchaResult: com.netflix.nfgsdk.internal.graphql.data.b.AuthFailureError?,
  val avatarDimension: GameTextLocale,
) : Mutation<canSendEvent.ParseError> {
  /**
   * obj() wraps the generated data adapter so Apollo reads the response's data object into
   * ParseError.
   */
  override fun adapter(): Adapter<ParseError> = NgpLoginAdapters.DataAdapter.obj()

  /**
   * Describes the selection tree under the data root field, mirroring the fields requested in
   * OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = logPriorityEvent.AuthFailureError.ParseError()
    )
      .selections(
        selections = removeExclusiveContext.NoConnectionError()
      )
      .build()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates writing this mutation's variables to a generated serializer, which receives the
    // writer, the scalar adapters and this instance.
    reportOnStartSession.NoConnectionError(writer, customScalarAdapters, this)
  }

  /**
   * Response root, where ngpLogin is nullable, so callers must handle a missing login payload.
   */
  data class ParseError(
    val ngpLogin: AuthFailureError?,
  ) : Mutation.Data
  {
    fun AuthFailureError(): AuthFailureError? = ngpLogin
  }

  /**
   * Arguments: { credentials = $credentials, recaptchaResult = $recaptchaResult }
   */
  data class AuthFailureError(
    val __typename: String,
    val onLoginSuccess: OnLoginSuccess?,
    val onLoginFailure: OnLoginFailure?,
  )
  {
    /**
     * __typename tells which inline fragment matched: onLoginSuccess is filled for LoginSuccess
     * and onLoginFailure for LoginFailure, and the other stays null.
     */
    fun NetworkError(): String = __typename
    fun JSONException(): OnLoginSuccess? = onLoginSuccess
    fun ParseError(): OnLoginFailure? = onLoginFailure
  }

  /**
   * Holds the fields selected by the accountFields fragment for the logged-in account.
   */
  data class Account(
    val __typename: String,
    val accountFields: NoConnectionError,
  )
  {
    fun ParseError(): NoConnectionError = accountFields
  }

  data class OnLoginSuccess(
    val account: Account,
  )
  {
    fun JSONException(): Account = account
  }

  /**
   * Wraps the failure message text; value can be null even when the message object is present.
   */
  data class NetworkError(
    val value: String?,
  )
  {
    fun NetworkError(): String? = value
  }

  /**
   * Failure branch where cause is non-null and message is optional.
   */
  data class OnLoginFailure(
    val cause: addContext,
    val message: NetworkError?,
    val __typename: String,
  )
  {
    fun NetworkError(): addContext = cause
    fun NoConnectionError(): NetworkError? = message
  }

  companion object {
    /**
     * Opaque identifier returned by id() for this operation.
     */
    const val OPERATION_ID: String = "a7be9a27737adde92529e7b980c778f3bab54cc5fb8b59ede6f05b15189be68d"

    const val OPERATION_NAME: String = "NgpLogin"

    /**
     * Query text returned by document(); avatarDimension is used only by avatar(dimension:) inside
     * profileFields, and recaptchaResult may be null because its type lacks !.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation NgpLogin(\$credentials: LoginCredentials!, \$recaptchaResult: AcquisitionRecaptchaResult, \$avatarDimension: ProfileAvatarDimension!) { ngpLogin(credentials: \$credentials, recaptchaResult: \$recaptchaResult) { __typename ... on LoginSuccess { account { __typename ...accountFields } } ... on LoginFailure { cause message { value } __typename } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"
  }

  /**
   * Accessors returning the constructor properties in declaration order.
   */
  fun ParseError(): init = credentials
  fun AuthFailureError(): com.netflix.nfgsdk.internal.graphql.data.b.AuthFailureError? = recaptchaResult
  fun NoConnectionError(): GameTextLocale = avatarDimension
}
