/*
 * Builds the compiled selection tree for the revokePushConsent mutation, leaf-first, and
 * ParseError returns its root list. The revoke input fixes osType to the literal ANDROID and takes
 * token from the variable pushDeviceToken.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/** Compiled selections of the revokePushConsent mutation. */
internal object removeIfExclusiveContext {
  private val successSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent.JSONException.AuthFailureError()
    ).build()
  )

  /**
   * infos is a list whose entries each expose an optional success field; list() wraps the element
   * type, and neither the list nor its elements carry a notNull wrapper.
   */
  private val infosSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "infos",
      type = com.netflix.nfgsdk.internal.graphql.data.b.addItself.NetworkError.ParseError().list()
    ).selections(successSelections).build()
  )

  private val revokeSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
      name = "revokePushConsent",
      type = com.netflix.nfgsdk.internal.graphql.data.b.getNumberOfEvents.ParseError.ParseError().notNull()
    ).arguments(listOf(
        CompiledArgument(
          name = "revoke",
          value = mapOf<String, Any>(
          "token" to CompiledVariable("pushDeviceToken"),
          "osType" to "ANDROID"
        )
        )
      ))
    .selections(infosSelections).build()
  )

  /**
   * Returns the same prebuilt list on every call.
   */
  @JvmStatic
  public fun ParseError(): List<CompiledSelection> = revokeSelections
}
