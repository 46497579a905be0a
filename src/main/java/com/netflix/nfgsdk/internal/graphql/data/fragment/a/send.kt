/*
 * Builds the selections for an object with a required id and a nullable publicIdentity whose
 * handle exposes fullHandle. The leaf lists come first so that publicIdentitySelections can embed
 * them during object initialization. AuthFailureError() returns the finished list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.b.CompactConsolidatedLoggingEnvelope
import com.netflix.nfgsdk.internal.graphql.data.b.Event
import com.netflix.nfgsdk.internal.graphql.data.b.Logger

/**
 * Compiled selections of an id with its public identity handle.
 */
object send {
  private val fullHandleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("fullHandle", Logger.NoConnectionError.NetworkError()).build()
  )

  /**
   * Unlike the handle list in TimeoutError, this level also requests a non-null __typename. The
   * two lists are therefore not interchangeable, even though both lead to fullHandle.
   */
  private val handleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename",
        Logger.NoConnectionError.NetworkError().notNull()).build(),
    CompiledField.Builder("handle", Event.JSONException.NoConnectionError()).selections(fullHandleSelections).build()
  )

  private val publicIdentitySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("id",
        com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()).build(),
    CompiledField.Builder("publicIdentity", CompactConsolidatedLoggingEnvelope.ParseError.NoConnectionError()).selections(handleSelections).build()
  )

  fun AuthFailureError(): List<CompiledSelection> = publicIdentitySelections
}
