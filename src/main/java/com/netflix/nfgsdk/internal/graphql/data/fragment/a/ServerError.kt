/*
 * Describes an entry with required position, rank and statValue scalars and a required player
 * object. The player's fields come from send.AuthFailureError() under an NGPPlayer fragment.
 * AuthFailureError() returns the same list as selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.debug
import com.netflix.nfgsdk.internal.graphql.data.b.reinitForVppa
import com.netflix.nfgsdk.internal.graphql.data.b.shouldSample

internal object ServerError {
  /**
   * __typename sits beside the NGPPlayer fragment so the player object's type can be matched
   * before its fields are read.
   */
  private val playerSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Logger.NoConnectionError.NetworkError().notNull()
    ).build(),

    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(send.AuthFailureError()).build()
  )

  /**
   * position and rank share one type, and all four fields are declared non-null.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "position",
      type = reinitForVppa.NetworkError.ParseError().notNull()
    ).build(),

    CompiledField.Builder(
      name = "rank",
      type = reinitForVppa.NetworkError.ParseError().notNull()
    ).build(),

    CompiledField.Builder(
      name = "statValue",
      type = shouldSample.AuthFailureError.NetworkError().notNull()
    ).build(),

    CompiledField.Builder(
      name = "player",
      type = debug.ParseError.NetworkError().notNull()
    ).selections(playerSelections).build()
  )

  fun AuthFailureError(): List<CompiledSelection> = selections
}
