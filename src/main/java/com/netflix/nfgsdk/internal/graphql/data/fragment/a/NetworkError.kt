/*
 * Selects an owner id and the list of profiles under it. Each profile's own fields come from
 * TimeoutError.NoConnectionError() inside a Profile fragment. AuthFailureError() returns the same
 * list as selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.AddedMultipleContexs
import com.netflix.nfgsdk.internal.graphql.data.b.Logger

internal object NetworkError {
  /**
   * __typename is requested beside the Profile fragment so that each list element's type can be
   * matched against the type condition before its fields are read.
   */
  private val profileSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Logger.NoConnectionError.NetworkError().notNull()
    ).build(),

    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(TimeoutError.NoConnectionError()).build()
  )

  /**
   * profiles is typed notNull().list().notNull(): both the list and every element in it are
   * non-null, as in [Profile!]!.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ownerGuid",
      type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
    ).build(),

    CompiledField.Builder(
      name = "profiles",
      type = AddedMultipleContexs.JSONException.ParseError().notNull().list().notNull()
    ).selections(profileSelections).build()
  )

  fun AuthFailureError(): List<CompiledSelection> = selections
}
