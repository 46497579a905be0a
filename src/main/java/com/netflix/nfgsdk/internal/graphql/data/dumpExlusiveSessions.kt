/*
 * Defines a GraphQL query that reloads the account, and its one required variable sets the
 * dimension of profile avatars. serializeVariables() hands writing to RefreshAccountVariables, and
 * adapter() parses the reply into AuthFailureError. Its nullable account is a NetworkError, which
 * keeps __typename plus the accountFields fragment as a NoConnectionError object from the fragment
 * package. Every class compares and hashes by all of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.startSession
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.d.RefreshAccountVariables
import com.netflix.nfgsdk.internal.graphql.data.d.logHandledException
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError

/**
 * avatarDimension is the only variable and the only input to equality, so two queries that use the
 * same dimension are equal.
 */
class dumpExlusiveSessions(
  val avatarDimension: GameTextLocale
) : com.apollographql.apollo3.api.Query<dumpExlusiveSessions.AuthFailureError> {
  public override fun id(): String =
      "ccc78330bc76ec929d0983e96a0297a8c91502c118ba33bd2ed71474bd1a1f99"

  public override fun name(): String = "RefreshAccount"

  public override fun document(): String =
      OPERATION_DOCUMENT

  /**
   * RefreshAccountVariables.NetworkError receives the writer, the scalar adapters and this
   * instance.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      RefreshAccountVariables.NetworkError(writer, customScalarAdapters, this)

  /**
   * obj() wraps logHandledException.ParseError so that the "data" object parses into
   * AuthFailureError.
   */
  public override fun adapter(): Adapter<AuthFailureError> = logHandledException.ParseError.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ComplexOperation.ParseError.ParseError()
  ).selections(
    selections = startSession.ParseError()
  ).build()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is dumpExlusiveSessions) return false
    if (avatarDimension != other.avatarDimension) return false
    return true
  }

  /**
   * This returns the single field's hash directly, without the 31-based accumulation that the
   * other hashCode methods use.
   */
  public override fun hashCode(): Int = avatarDimension.hashCode()

  public override fun toString(): String = "RefreshAccountQuery(avatarDimension=$avatarDimension)"

  /**
   * account is nullable, so a reply without an account still parses, and in that case the hash is
   * 0.
   */
  class AuthFailureError(
    val account: NetworkError?
  ) : com.apollographql.apollo3.api.Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthFailureError) return false
      if (account != other.account) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = 0
      result = result * 31 + (account?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "Data(account=$account)"

    fun JSONException(): NetworkError? = account
  }

  /**
   * accountFields is non-null because the ...accountFields spread is always selected on Account.
   */
  class NetworkError(
    val __typename: String,
    val accountFields: NoConnectionError
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkError) return false
      if (__typename != other.__typename) return false
      if (accountFields != other.accountFields) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + accountFields.hashCode()
      return result
    }

    public override fun toString(): String = "Account(__typename=$__typename, accountFields=$accountFields)"

    /**
     * JSONException() returns __typename and NoConnectionError() returns the fragment object.
     */
    fun JSONException(): String = __typename
    fun NoConnectionError(): NoConnectionError = accountFields
  }

  companion object {
    /**
     * accountFields selects ownerGuid and profiles, and each profile spreads profileFields.
     * $avatarDimension is used only inside profileFields on avatar(dimension:), yet it must still
     * be declared on the query.
     */
    const val OPERATION_DOCUMENT: String =
        "query RefreshAccount(\$avatarDimension: ProfileAvatarDimension!) { account { __typename ...accountFields } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"
  }
}
