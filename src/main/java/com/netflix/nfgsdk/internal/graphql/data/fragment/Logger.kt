/*
 * Holds one profile's data in the shape selected by the profileFields fragment: ids, flags,
 * language, avatar url, public handle and handle configuration. publicIdentityConfiguration is
 * split by __typename into a UPIConfiguration branch and a FeatureUnavailable branch. Inside the
 * UPIConfiguration branch, handleConfiguration is split again into UPIHandleConfiguration and
 * FeatureConfigurationUnavailable. Because Logger is a data class, equality and hashing cover all
 * ten properties.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Only guid and userId are required; every other field may be null.
 */
data class Logger(
  val guid: String,
  val userId: String,
  val name: String?,
  val isAccountOwner: Boolean?,
  val isKids: Boolean?,
  val isPinLocked: Boolean?,
  val primaryLanguage: String?,
  val avatar: AuthFailureError?,
  val publicIdentity: ServerError?,
  val publicIdentityConfiguration: valueOf?
) : Fragment.Data {
  /**
   * url may be null even when avatar itself is present.
   */
  data class AuthFailureError(
    val url: String?
  )
  {
    fun NetworkError(): String? = url
  }

  /**
   * fullHandle may be null even when a handle object was returned.
   */
  data class NoConnectionError(
    val fullHandle: String?
  )
  {
    fun JSONException(): String? = fullHandle
  }

  /**
   * Both branches are nullable; __typename names the concrete type, so check it before reading
   * either branch.
   */
  data class ParseError(
    val __typename: String,
    val onUPIHandleConfiguration: ResourceLocationType?,
    val onFeatureConfigurationUnavailable: NetworkError?
  )
  {
    fun NetworkError(): String = __typename
    fun ParseError(): ResourceLocationType? = onUPIHandleConfiguration
    fun JSONException(): NetworkError? = onFeatureConfigurationUnavailable
  }

  /**
   * Holds the reason from the FeatureConfigurationUnavailable branch of handleConfiguration.
   */
  data class NetworkError(
    val reason: String?
  )
  {
    fun NoConnectionError(): String? = reason
  }

  /**
   * It has the same shape as NetworkError but is a separate type, used for the FeatureUnavailable
   * branch one level up.
   */
  data class JSONException(
    val reason: String?
  )
  {
    fun ParseError(): String? = reason
  }

  /**
   * Filled only when publicIdentityConfiguration is a UPIConfiguration, and handleConfiguration
   * may still be null.
   */
  data class Request(
    val handleConfiguration: ParseError?
  )
  {
    fun JSONException(): ParseError? = handleConfiguration
  }

  /**
   * The length bounds and pattern may each be null even when isHandleRequired is true.
   */
  data class ResourceLocationType(
    val handleMinLength: Int?,
    val handleMaxLength: Int?,
    val handlePattern: String?,
    val isHandleRequired: Boolean
  )
  {
    fun AuthFailureError(): Int? = handleMinLength
    fun NetworkError(): Int? = handleMaxLength
    fun NoConnectionError(): String? = handlePattern
    fun ParseError(): Boolean = isHandleRequired
  }

  /**
   * Wraps publicIdentity. Both handle and its fullHandle may be null.
   */
  data class ServerError(
    val handle: NoConnectionError?
  )
  {
    fun AuthFailureError(): NoConnectionError? = handle
  }

  /**
   * The same rule as ParseError applies here: read __typename first, because only the matching
   * branch is non-null.
   */
  data class valueOf(
    val __typename: String,
    val onUPIConfiguration: Request?,
    val onFeatureUnavailable: JSONException?
  )
  {
    fun NetworkError(): String = __typename
    fun NoConnectionError(): Request? = onUPIConfiguration
    fun JSONException(): JSONException? = onFeatureUnavailable
  }

  /**
   * These accessor names do not follow the property names, so go by the return type. For example,
   * values() returns isPinLocked.
   */
  fun JSONException(): String = guid
  fun ParseError(): String = userId
  fun NetworkError(): String? = name
  fun AuthFailureError(): Boolean? = isAccountOwner
  fun NoConnectionError(): Boolean? = isKids
  fun values(): Boolean? = isPinLocked
  fun valueOf(): String? = primaryLanguage
  fun `Request$ResourceLocationType`(): AuthFailureError? = avatar
  fun Request(): ServerError? = publicIdentity
  fun ServerError(): valueOf? = publicIdentityConfiguration
}
