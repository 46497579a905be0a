package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.Selections
import com.netflix.nfgsdk.internal.graphql.data.b.AcquisitionRecaptchaResult
import com.netflix.nfgsdk.internal.graphql.data.b.LoginCredentials
import com.netflix.nfgsdk.internal.graphql.data.b.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.b.Types
import com.netflix.nfgsdk.internal.graphql.data.d.ResponseAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.Variables
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields

/**
 *  NGP Login Mutation returning LoginSuccess or LoginFailure
 */
data class NgpLoginMutation(
  val credentials: LoginCredentials,
  val recaptchaResult: AcquisitionRecaptchaResult?,
  val avatarDimension: ProfileAvatarDimension,
) : Mutation<NgpLoginMutation.Data> {
  override fun adapter(): Adapter<Data> = ResponseAdapters.Data.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = Types.Mutation.type()
    )
      .selections(
        selections = Selections.root()
      )
      .build()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // recaptchaResult may be null, while credentials and avatarDimension are required by the
    // document.
    Variables.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * ngpLogin is null when the response carries no ngpLogin object.
   */
  data class Data(
    val ngpLogin: NgpLogin?,
  ) : Mutation.Data

  /**
   * Arguments: { credentials = $credentials, recaptchaResult = $recaptchaResult }
   */
  data class NgpLogin(
    val __typename: String,
    val onLoginSuccess: OnLoginSuccess?,
    val onLoginFailure: OnLoginFailure?,
  )

  data class Account(
    val __typename: String,
    val accountFields: AccountFields,
  )

  /**
   * At most one of onLoginSuccess and onLoginFailure is set, matching the response __typename.
   * Both are null for any other type.
   */
  data class OnLoginSuccess(
    val account: Account,
  )

  /**
   * The message and its value may each be absent.
   */
  data class Message(
    val value: String?,
  )

  /**
   * Property order follows the LoginFailure selection, where __typename comes after cause and
   * message.
   */
  data class OnLoginFailure(
    val cause: LoginFailureCause,
    val message: Message?,
    val __typename: String,
  )

  companion object {
    /**
     * OPERATION_ID and OPERATION_DOCUMENT describe the same operation, so change them together.
     */
    const val OPERATION_ID: String = "a7be9a27737adde92529e7b980c778f3bab54cc5fb8b59ede6f05b15189be68d"

    const val OPERATION_NAME: String = "NgpLogin"

    /**
     * avatarDimension is not an argument of ngpLogin; the document declares it only so the
     * profileFields fragment can size avatars. It stays non-null even though the root field never
     * reads it.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation NgpLogin(\$credentials: LoginCredentials!, \$recaptchaResult: AcquisitionRecaptchaResult, \$avatarDimension: ProfileAvatarDimension!) { ngpLogin(credentials: \$credentials, recaptchaResult: \$recaptchaResult) { __typename ... on LoginSuccess { account { __typename ...accountFields } } ... on LoginFailure { cause message { value } __typename } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"
  }
}
