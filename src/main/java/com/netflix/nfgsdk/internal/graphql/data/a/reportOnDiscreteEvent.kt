/*
 * Holds the compiled selection tree for the ngpProfileSwitch mutation, built leaf-first at object
 * initialization, with NetworkError returning the root. The result is a union resolved through
 * __typename. The success fragment yields the new access token, the profile and an optional
 * authenticated user, while the failure fragment yields a reason and an optional localized
 * message. Three operation variables feed the arguments, and one of them goes under a different
 * name.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

/** Compiled selections of the ngpProfileSwitch mutation. */
internal object reportOnDiscreteEvent {
  /**
   * token sits inside accessToken and is required.
   */
  private val tokenSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "token",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
    ).build()
  )

  /**
   * Selections inside ngpProfile; loggingId is required.
   */
  private val profileSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "",
      type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "loggingId",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
    ).build()
  )

  private val authUserSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "",
      type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
    ).build()
  )

  /**
   * accessToken and ngpProfile are required on success, while ngpAuthenticatedUser has no notNull
   * wrapper, so a success response may lack it.
   */
  private val sessionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accessToken",
      type = com.netflix.nfgsdk.internal.graphql.data.b.startSession.NetworkError.NoConnectionError().notNull()
    ).selections(tokenSelections).build(),
    CompiledField.Builder(
      name = "ngpProfile",
      type = com.netflix.nfgsdk.internal.graphql.data.b.error.ParseError.NoConnectionError().notNull()
    ).selections(profileSelections).build(),
    CompiledField.Builder(
      name = "ngpAuthenticatedUser",
      type = com.netflix.nfgsdk.internal.graphql.data.b.isDisabled.AuthFailureError.ParseError()
    ).selections(authUserSelections).build()
  )

  private val valueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError()
    ).build()
  )

  /**
   * reason is required, while localizedString is nullable and, when present, supplies its text
   * through value.
   */
  private val failureSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reason",
      type = com.netflix.nfgsdk.internal.graphql.data.b.CommandValue.NoConnectionError.AuthFailureError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "localizedString",
      type = com.netflix.nfgsdk.internal.graphql.data.b.start.AuthFailureError.NoConnectionError()
    ).selections(valueSelections).build()
  )

  /**
   * Only one of the two fragments matches a given response, chosen by comparing __typename with
   * each fragment's type condition.
   */
  private val switchSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition =  "NGPProfileSwitchSuccess",
      possibleTypes = listOf("NGPProfileSwitchSuccess")
    ).selections(sessionSelections).build(),
    CompiledFragment.Builder(
      typeCondition =  "NGPProfileSwitchFailure",
      possibleTypes = listOf("NGPProfileSwitchFailure")
    ).selections(failureSelections).build()
  )

  /**
   * The argument targetProfileGuid is fed from the variable profileGuid, not from a variable of
   * the same name; the other two arguments share their variable names.
   */
  private val ngpProfileSwitchSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
      name = "ngpProfileSwitch",
      type = com.netflix.nfgsdk.internal.graphql.data.b.getId.ParseError.NoConnectionError()
    ).arguments(listOf(
        CompiledArgument(
          name = "gameplaySessionId",
          value = CompiledVariable("gameplaySessionId")
        ),
        CompiledArgument(
          name = "profileAccessPin",
          value = CompiledVariable("profileAccessPin")
        ),
        CompiledArgument(
          name = "targetProfileGuid",
          value = CompiledVariable("profileGuid")
        )
      ))
    .selections(switchSelections).build()
  )

  /**
   * Returns the prebuilt list; every call yields the same instance.
   */
  @JvmStatic
  public fun NetworkError(): List<CompiledSelection> = ngpProfileSwitchSelections
}
