/*
 * Holds a parsed alert fragment whose fields are all nullable: the title, the message and both
 * action labels each pair a __typename with a reinitForVppa value, and each action only wraps its
 * optional label.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class AlertFields(
  val title: Title?,
  val message: Message?,
  val errorCode: String?,
  val dismissAction: DismissAction?,
  val secondaryAction: SecondaryAction?
) : Fragment.Data {
  data class Title(
    val __typename: String,
    val vppa: reinitForVppa
  )

  data class Message(
    val __typename: String,
    val vppa: reinitForVppa
  )

  data class DismissAction(
    val label: DismissActionLabel?
  )

  data class DismissActionLabel(
    val __typename: String,
    val vppa: reinitForVppa
  )

  data class SecondaryActionLabel(
    val __typename: String,
    val vppa: reinitForVppa
  )

  data class SecondaryAction(
    val label: SecondaryActionLabel?
  )
}
