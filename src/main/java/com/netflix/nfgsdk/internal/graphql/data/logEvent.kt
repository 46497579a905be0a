/*
 * Models the NgpRenewSSOToken GraphQL mutation, which sends an SSO token and gets back either a
 * renewed token or a reason the token was not renewed. Apollo writes the ssoToken variable through
 * serializeVariables, sends the document, and parses the reply with adapter() into
 * NoConnectionError. The renewSSOToken field of that result holds the branch object. That object
 * carries __typename plus two nullable branches, one per `... on` case, so callers check which one
 * is set.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.getSession
import com.netflix.nfgsdk.internal.graphql.data.b.LoggingEnvelope
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.NetflixAppPlatform.NetflixAppPlatformImpl
import com.netflix.nfgsdk.internal.graphql.data.d.Platform

/**
 * ssoToken is non-null, matching the String! variable in the document.
 */
class logEvent(
    val ssoToken: String,
    ) : Mutation<logEvent.NoConnectionError> {

  /**
   * A fixed operation identifier handed to Apollo, which can use it in place of the full document
   * text.
   */
  override fun id(): String = "69646c0461edceb9e4f7976a14162120e12ec601daec7c37a1980b37f8c76b53"

  override fun document(): String = "mutation NgpRenewSSOToken(${'$'}ssoToken: String!) { renewSSOToken(ssoToken: ${'$'}ssoToken) { __typename ... on SSOTokenRenewed { ssoToken } ... on SSOTokenNotRenewed { reason } } }"

  override fun name(): String = "NgpRenewSSOToken"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is delegated, passing this instance so ssoToken can be read from it.
    Platform.JSONException(writer, customScalarAdapters, this)
  }

  /**
   * obj() makes the adapter read the reply's data object into NoConnectionError, the Mutation.Data
   * root.
   */
  override fun adapter(): Adapter<NoConnectionError> = NetflixAppPlatformImpl.JSONException.obj()

  /**
   * Describes the root "data" field and its selections for Apollo's normalized cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = logPriorityEvent.AuthFailureError.ParseError()
  ).selections(
    selections = getSession.NetworkError()
  ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is logEvent) return false
    if (ssoToken != other.ssoToken) return false
    return true
  }

  /**
   * Equality and hash depend only on ssoToken, so two mutations with the same token compare equal.
   */
  override fun hashCode(): Int = ssoToken.hashCode()

  override fun toString(): String = "NgpRenewSSOTokenMutation(ssoToken=$ssoToken)"

  /**
   * Result root. renewSSOToken is null when the reply gives no value for that field.
   */
  class NoConnectionError(
    val renewSSOToken: AuthFailureError?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NoConnectionError) return false
      if (renewSSOToken != other.renewSSOToken) return false
      return true
    }

    override fun hashCode(): Int = renewSSOToken.hashCode()

    override fun toString(): String = "Data(renewSSOToken=$renewSSOToken)"

    fun AuthFailureError(): AuthFailureError? = renewSSOToken
  }

  /**
   * __typename names the server type. onSSOTokenRenewed is filled for SSOTokenRenewed,
   * onSSOTokenNotRenewed for SSOTokenNotRenewed, and the other is null.
   */
  class AuthFailureError(
    val __typename: String,
    val onSSOTokenRenewed: JSONException?,
    val onSSOTokenNotRenewed: NetworkError?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthFailureError) return false
      if (__typename != other.__typename) return false
      if (onSSOTokenRenewed != other.onSSOTokenRenewed) return false
      if (onSSOTokenNotRenewed != other.onSSOTokenNotRenewed) return false
      return true
    }

    /**
     * Null branches count as 0. If the __typename hash is t and only the not-renewed branch is set
     * with hash r, the result is 961*t + r.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onSSOTokenRenewed?.hashCode() ?: 0)
      result = 31 * result + (onSSOTokenNotRenewed?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "RenewSSOToken(__typename=$__typename, onSSOTokenRenewed=$onSSOTokenRenewed, onSSOTokenNotRenewed=$onSSOTokenNotRenewed)"

    fun JSONException(): String = __typename
    fun ParseError(): JSONException? = onSSOTokenRenewed
    fun NetworkError(): NetworkError? = onSSOTokenNotRenewed
  }

  /**
   * Renewed branch, carrying the non-null token string returned by the server.
   */
  class JSONException(
    val ssoToken: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is JSONException) return false
      if (ssoToken != other.ssoToken) return false
      return true
    }

    override fun hashCode(): Int = ssoToken.hashCode()

    override fun toString(): String = "OnSSOTokenRenewed(ssoToken=$ssoToken)"

    fun AuthFailureError(): String = ssoToken
  }

  /**
   * Not-renewed branch. The reason is a nullable LoggingEnvelope, and hashCode gives 0 for a null
   * reason.
   */
  class NetworkError(
    val reason: LoggingEnvelope?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkError) return false
      if (reason !== other.reason) return false
      return true
    }

    override fun hashCode(): Int = reason.hashCode()

    override fun toString(): String = "OnSSOTokenNotRenewed(reason=$reason)"

    fun NoConnectionError(): LoggingEnvelope? = reason
  }

  companion object
}
