/*
 * Describes the response shape of the ngpVendPlayerAuthorizationCode field, whose non-null result
 * resolves to either a success carrying a code or an error carrying a description.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.WifiConnection

object handleExclusiveSession {
  private val codeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("code", Logger.NoConnectionError.NetworkError().notNull()).build()
  )

  private val descriptionSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("description", Logger.NoConnectionError.NetworkError()).build()
  )

  /**
   * __typename is selected first so the returned concrete type can be matched against each
   * fragment's possible types. Only the matching fragment's fields apply, so a success yields code
   * and an error yields description.
   */
  private val resultSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", Logger.NoConnectionError.NetworkError().notNull()).build(),
      CompiledFragment.Builder("NGPVendPlayerAuthorizationCodeSuccess",
          listOf("NGPVendPlayerAuthorizationCodeSuccess")).selections(codeSelections).build(),
      CompiledFragment.Builder("NGPVendPlayerAuthorizationCodeError",
          listOf("NGPVendPlayerAuthorizationCodeError")).selections(descriptionSelections).build()
  )

  private val rootSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpVendPlayerAuthorizationCode",
          WifiConnection.JSONException.JSONException().notNull()).selections(resultSelections).build()
  )

  /**
   * Returns the one shared rootSelections list on every call.
   */
  @JvmStatic
  fun NetworkError(): List<CompiledSelection> = rootSelections
}
