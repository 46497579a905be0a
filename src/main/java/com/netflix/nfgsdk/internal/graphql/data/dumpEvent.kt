/*
 * Defines a GraphQL mutation that switches to a target profile. It sends a required profile GUID,
 * an optional access PIN and an optional gameplay session id. A client takes the text from
 * document() or the constant from id(), and writes the variables with serializeVariables(). It
 * then reads the reply with adapter() into NetworkError, whose single nullable field holds an
 * NgpProfileSwitch. That result carries __typename and two nullable branches that match the
 * document's two inline fragments: a success holding a token, a profile and an optional user, or a
 * failure holding a reason and an optional localized message. Every class compares and hashes by
 * all of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.reportOnDiscreteEvent
import com.netflix.nfgsdk.internal.graphql.data.b.CommandValue
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.ProfileSwitchAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.reInit

/**
 * profileGuid is non-null to match the ID! variable, while the PIN and session id are nullable
 * like their String variables. All three feed equals and hashCode, so two instances built from the
 * same values are interchangeable.
 */
class dumpEvent(
  val profileGuid: String,
  val profileAccessPin: String?,
  val gameplaySessionId: String?
) : com.apollographql.apollo3.api.Mutation<dumpEvent.NetworkError> {
  /**
   * This constant identifier is not derived from any field, so every instance returns the same
   * value regardless of its variables.
   */
  public override fun id(): String =
      "691b2f08b4aa2e817f6f89cd6c4fdaba20caffa568c9ddee57b015fa09848485"

  /**
   * This matches the operation name in OPERATION_DOCUMENT, though toString() labels instances
   * ProfileSwitchMutation.
   */
  public override fun name(): String = "ProfileSwitch"

  public override fun document(): String =
      OPERATION_DOCUMENT

  /**
   * Variable output is delegated to reInit.AuthFailureError, which is handed the writer, the
   * scalar adapters and this instance; the document expects $profileGuid, $profileAccessPin and
   * $gameplaySessionId.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      reInit.AuthFailureError(writer, customScalarAdapters, this)

  /**
   * obj() wraps the DataAdapter as an object adapter, so the "data" JSON object parses into a
   * NetworkError.
   */
  public override fun adapter(): Adapter<NetworkError> = ProfileSwitchAdapters.DataAdapter.obj()

  /**
   * A new CompiledField named "data" is built on each call, taking its type from logPriorityEvent
   * and its child selections from reportOnDiscreteEvent.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = logPriorityEvent.AuthFailureError.ParseError()
  ).selections(
    selections = reportOnDiscreteEvent.NetworkError()
  ).build()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is dumpEvent) return false
    if (profileGuid != other.profileGuid) return false
    if (profileAccessPin != other.profileAccessPin) return false
    if (gameplaySessionId != other.gameplaySessionId) return false
    return true
  }

  /**
   * This uses the usual multiplier of 31, and a null PIN or session id adds 0. For example, (guid,
   * null, null) hashes to guid.hashCode() * 961, because the value is multiplied by 31 twice.
   */
  public override fun hashCode(): Int {
    var result = profileGuid.hashCode()
    result = result * 31 + (profileAccessPin?.hashCode() ?: 0)
    result = result * 31 + (gameplaySessionId?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "ProfileSwitchMutation(profileGuid=$profileGuid, profileAccessPin=$profileAccessPin, gameplaySessionId=$gameplaySessionId)"

  /**
   * ngpProfileSwitch is nullable, so a null mutation result still produces a Data instance.
   */
  class NetworkError(
    val ngpProfileSwitch: NgpProfileSwitch?
  ) : com.apollographql.apollo3.api.Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkError) return false
      if (ngpProfileSwitch != other.ngpProfileSwitch) return false
      return true
    }

    public override fun hashCode(): Int {
      // The hash starts from 0 because the only field is nullable, so a null ngpProfileSwitch
      // gives a hash of 0.
      var result = 0
      result = result * 31 + (ngpProfileSwitch?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "Data(ngpProfileSwitch=$ngpProfileSwitch)"

    fun NetworkError(): NgpProfileSwitch? = ngpProfileSwitch
  }

  /**
   * __typename is non-null and names the concrete result type. The two nullable fields correspond
   * to the "... on NGPProfileSwitchSuccess" and "... on NGPProfileSwitchFailure" blocks of the
   * document.
   */
  class NgpProfileSwitch(
    val __typename: String,
    val onNGPProfileSwitchSuccess: OnNGPProfileSwitchSuccess?,
    val onNGPProfileSwitchFailure: OnNGPProfileSwitchFailure?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpProfileSwitch) return false
      if (__typename != other.__typename) return false
      if (onNGPProfileSwitchSuccess != other.onNGPProfileSwitchSuccess) return false
      if (onNGPProfileSwitchFailure != other.onNGPProfileSwitchFailure) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + (onNGPProfileSwitchSuccess?.hashCode() ?: 0)
      result = result * 31 + (onNGPProfileSwitchFailure?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "NgpProfileSwitch(__typename=$__typename, onNGPProfileSwitchSuccess=$onNGPProfileSwitchSuccess, onNGPProfileSwitchFailure=$onNGPProfileSwitchFailure)"

    /**
     * The accessor names do not follow the fields: NetworkError() returns __typename,
     * AuthFailureError() returns the success branch and ParseError() returns the failure branch.
     */
    fun NetworkError(): String = __typename
    fun AuthFailureError(): OnNGPProfileSwitchSuccess? = onNGPProfileSwitchSuccess
    fun ParseError(): OnNGPProfileSwitchFailure? = onNGPProfileSwitchFailure
  }

  /**
   * A success must carry accessToken and ngpProfile, while ngpAuthenticatedUser may be null.
   */
  class OnNGPProfileSwitchSuccess(
    val accessToken: AccessToken,
    val ngpProfile: NgpProfile,
    val ngpAuthenticatedUser: NgpAuthenticatedUser?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPProfileSwitchSuccess) return false
      if (accessToken != other.accessToken) return false
      if (ngpProfile != other.ngpProfile) return false
      if (ngpAuthenticatedUser != other.ngpAuthenticatedUser) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = accessToken.hashCode()
      result = result * 31 + ngpProfile.hashCode()
      result = result * 31 + (ngpAuthenticatedUser?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "OnNGPProfileSwitchSuccess(accessToken=$accessToken, ngpProfile=$ngpProfile, ngpAuthenticatedUser=$ngpAuthenticatedUser)"

    /**
     * JSONException() returns the token wrapper, ParseError() the profile and NoConnectionError()
     * the nullable user.
     */
    fun JSONException(): AccessToken = accessToken
    fun ParseError(): NgpProfile = ngpProfile
    fun NoConnectionError(): NgpAuthenticatedUser? = ngpAuthenticatedUser
  }

  class AccessToken(
    val token: String
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AccessToken) return false
      if (token != other.token) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = token.hashCode()
      return result
    }

    public override fun toString(): String = "AccessToken(token=$token)"

    fun AuthFailureError(): String = token
  }

  /**
   * id and loggingId are two separate required strings, and both take part in equality.
   */
  class NgpProfile(
    val id: String,
    val loggingId: String
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpProfile) return false
      if (id != other.id) return false
      if (loggingId != other.loggingId) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = id.hashCode()
      result = result * 31 + loggingId.hashCode()
      return result
    }

    public override fun toString(): String = "NgpProfile(id=$id, loggingId=$loggingId)"

    /**
     * AuthFailureError() returns id and NetworkError() returns loggingId, so the two accessors are
     * easy to swap by mistake.
     */
    fun AuthFailureError(): String = id
    fun NetworkError(): String = loggingId
  }

  class NgpAuthenticatedUser(
    val id: String
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpAuthenticatedUser) return false
      if (id != other.id) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = id.hashCode()
      return result
    }

    public override fun toString(): String = "NgpAuthenticatedUser(id=$id)"

    fun AuthFailureError(): String = id
  }

  /**
   * reason is required, but localizedString is optional and its own value may also be null, so
   * reading a message needs two null checks.
   */
  class OnNGPProfileSwitchFailure(
    val reason: CommandValue,
    val localizedString: LocalizedString?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPProfileSwitchFailure) return false
      if (reason != other.reason) return false
      if (localizedString != other.localizedString) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = reason.hashCode()
      result = result * 31 + (localizedString?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "OnNGPProfileSwitchFailure(reason=$reason, localizedString=$localizedString)"

    /**
     * JSONException() returns reason and NoConnectionError() returns the optional localized
     * string.
     */
    fun JSONException(): CommandValue = reason
    fun NoConnectionError(): LocalizedString? = localizedString
  }

  class LocalizedString(
    val value: String?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LocalizedString) return false
      if (value != other.value) return false
      return true
    }

    public override fun hashCode(): Int {
      // A null value hashes to 0, so any two LocalizedString(null) instances are equal and share a
      // hash.
      var result = value?.hashCode() ?: 0
      return result
    }

    public override fun toString(): String = "LocalizedString(value=$value)"

    fun AuthFailureError(): String? = value
  }

  companion object {
    /**
     * Each field selected here maps to a property of the classes above, so adding or removing a
     * selection requires matching class changes. The $ signs are escaped so that Kotlin keeps the
     * variable names literal instead of interpolating them.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation ProfileSwitch(\$profileGuid: ID!, \$profileAccessPin: String, \$gameplaySessionId: String) { ngpProfileSwitch(targetProfileGuid: \$profileGuid, profileAccessPin: \$profileAccessPin, gameplaySessionId: \$gameplaySessionId) { __typename ... on NGPProfileSwitchSuccess { accessToken { token } ngpProfile { id loggingId } ngpAuthenticatedUser { id } } ... on NGPProfileSwitchFailure { reason localizedString { value } } } }"
  }
}
