package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Only guid and userId are required; every other field may be null.
 */
data class ProfileFields(
  val guid: String,
  val userId: String,
  val name: String?,
  val isAccountOwner: Boolean?,
  val isKids: Boolean?,
  val isPinLocked: Boolean?,
  val primaryLanguage: String?,
  val avatar: Avatar?,
  val publicIdentity: PublicIdentity?,
  val publicIdentityConfiguration: PublicIdentityConfiguration?
) : Fragment.Data {
  data class Avatar(
    val url: String?
  )

  data class Handle(
    val fullHandle: String?
  )

  /**
   * Both branches are nullable; __typename names the concrete type, so check it before reading
   * either branch.
   */
  data class HandleConfiguration(
    val __typename: String,
    val onUPIHandleConfiguration: OnUPIHandleConfiguration?,
    val onFeatureConfigurationUnavailable: OnFeatureConfigurationUnavailable?
  )

  data class OnFeatureConfigurationUnavailable(
    val reason: String?
  )

  data class OnFeatureUnavailable(
    val reason: String?
  )

  data class OnUPIConfiguration(
    val handleConfiguration: HandleConfiguration?
  )

  /**
   * The length bounds and pattern may each be null even when isHandleRequired is true.
   */
  data class OnUPIHandleConfiguration(
    val handleMinLength: Int?,
    val handleMaxLength: Int?,
    val handlePattern: String?,
    val isHandleRequired: Boolean
  )

  data class PublicIdentity(
    val handle: Handle?
  )

  data class PublicIdentityConfiguration(
    val __typename: String,
    val onUPIConfiguration: OnUPIConfiguration?,
    val onFeatureUnavailable: OnFeatureUnavailable?
  )
}
