/*
 * Describes a user record as Apollo compiled selections. It has a required guid and userId,
 * several nullable scalar fields, an avatar fetched at a dimension chosen by the caller, a public
 * handle, and a public-identity configuration that is a union resolved by __typename. The small
 * lists at the top are leaves that are nested into the larger lists below them, ending in
 * userSelections, which NoConnectionError() returns. Each list must stay declared above any list
 * that embeds it, because object properties initialize from top to bottom and a forward reference
 * would still be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.b.CompactConsolidatedLoggingEnvelope
import com.netflix.nfgsdk.internal.graphql.data.b.Event
import com.netflix.nfgsdk.internal.graphql.data.b.ExceptionOccurred
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.SimpleOperation
import com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.b.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.b.reinitForVppa

/**
 * Compiled selections of a profile: identity, flags, avatar and public handle configuration.
 */
object TimeoutError {
  private val urlSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("url", Logger.NoConnectionError.NetworkError()).build()
  )

  private val fullHandleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("fullHandle", Logger.NoConnectionError.NetworkError()).build()
  )

  /**
   * handle is nullable and, when present, carries only fullHandle; the matching list in send also
   * asks for __typename at this level.
   */
  private val handleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("handle", Event.JSONException.NoConnectionError()).selections(fullHandleSelections).build()
  )

  /**
   * These fields are read only when handleConfiguration turns out to be a UPIHandleConfiguration.
   * All of them are nullable except isHandleRequired.
   */
  private val constraintSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("handleMinLength", reinitForVppa.NetworkError.ParseError()).build(),
    CompiledField.Builder("handleMaxLength", reinitForVppa.NetworkError.ParseError()).build(),
    CompiledField.Builder("handlePattern", Logger.NoConnectionError.NetworkError()).build(),
    CompiledField.Builder("isHandleRequired",
        canSendEvent.JSONException.AuthFailureError().notNull()).build()
  )

  private val reasonSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("reason", Logger.NoConnectionError.NetworkError()).build()
  )

  /**
   * The non-null __typename lets the reader pick a branch. A UPIHandleConfiguration gets
   * constraintSelections, a FeatureConfigurationUnavailable gets only reason, and any other type
   * gets nothing beyond __typename.
   */
  private val configurationSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename",
        Logger.NoConnectionError.NetworkError().notNull()).build(),
    CompiledFragment.Builder("UPIHandleConfiguration", listOf("UPIHandleConfiguration")).selections(constraintSelections).build(),
    CompiledFragment.Builder("FeatureConfigurationUnavailable", listOf("FeatureConfigurationUnavailable")).selections(reasonSelections).build()
  )

  private val handleConfigurationSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("handleConfiguration", ExceptionOccurred.JSONException.JSONException()).selections(configurationSelections).build()
  )

  /**
   * Has the same shape as reasonSelections but is kept as its own list for the FeatureUnavailable
   * branch below.
   */
  private val featureReasonSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("reason", Logger.NoConnectionError.NetworkError()).build()
  )

  /**
   * The outer union works the same way as configurationSelections, one level up. Only a
   * UPIConfiguration descends into handleConfiguration, which in turn branches on its own
   * __typename.
   */
  private val configurationUnionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename",
        Logger.NoConnectionError.NetworkError().notNull()).build(),
    CompiledFragment.Builder("UPIConfiguration", listOf("UPIConfiguration")).selections(handleConfigurationSelections).build(),
    CompiledFragment.Builder("FeatureUnavailable", listOf("FeatureUnavailable")).selections(featureReasonSelections).build()
  )

  /**
   * The avatar dimension is bound to the operation variable avatarDimension, so every operation
   * using these selections must declare and supply that variable.
   */
  private val userSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("guid",
        com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()).build(),
    CompiledField.Builder("userId",
        com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()).build(),
    CompiledField.Builder("name", Logger.NoConnectionError.NetworkError()).build(),
    CompiledField.Builder("isAccountOwner",
        canSendEvent.JSONException.AuthFailureError()).build(),
    CompiledField.Builder("isKids",
        canSendEvent.JSONException.AuthFailureError()).build(),
    CompiledField.Builder("isPinLocked",
        canSendEvent.JSONException.AuthFailureError()).build(),
    CompiledField.Builder("primaryLanguage", Logger.NoConnectionError.NetworkError()).build(),
    CompiledField.Builder("avatar", eventAdded.JSONException.JSONException()).arguments(listOf(
        CompiledArgument("dimension", CompiledVariable("avatarDimension"))
    )).selections(urlSelections).build(),
    CompiledField.Builder("publicIdentity", CompactConsolidatedLoggingEnvelope.ParseError.NoConnectionError()).selections(handleSelections).build(),
    CompiledField.Builder("publicIdentityConfiguration", SimpleOperation.JSONException.ParseError()).selections(configurationUnionSelections).build()
  )

  fun NoConnectionError(): List<CompiledSelection> = userSelections
}
