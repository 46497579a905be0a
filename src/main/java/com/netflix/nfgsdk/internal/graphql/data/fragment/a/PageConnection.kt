package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.b.GameAppVersion
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.`NetflixAppPlatform$NetflixAppPlatformImpl`
import com.netflix.nfgsdk.internal.graphql.data.b.getCurrentTimeInMs

/**
 * Compiled selections of a paged connection of leaderboard entries.
 */
object PageConnection {
  /**
   * Reading PageInfoFields.selections() here initializes PageInfoFields while this list is built.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename",
        CompiledGraphQL._notNull(Logger.NoConnectionError.NetworkError())).build(),
    CompiledFragment.Builder("PageInfo", listOf("PageInfo")).selections(PageInfoFields.selections()).build()
  )

  private val entrySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename",
        CompiledGraphQL._notNull(Logger.NoConnectionError.NetworkError())).build(),
    CompiledFragment.Builder("NGPLeaderboard_Entry", listOf("NGPLeaderboard_Entry")).selections(ServerError.AuthFailureError()).build()
  )

  private val nodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("node", CompiledGraphQL._notNull(`NetflixAppPlatform$NetflixAppPlatformImpl`.ParseError.JSONException())).selections(entrySelections).build()
  )

  /**
   * edges is a non-null list of non-null items, so a page without entries yields an empty list
   * rather than null. Each edge has a non-null node, whose __typename selects the
   * NGPLeaderboard_Entry fragment.
   */
  private val connectionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("pageInfo", CompiledGraphQL._notNull(GameAppVersion.ParseError.NoConnectionError())).selections(pageInfoSelections).build(),
    CompiledField.Builder("edges", CompiledGraphQL._notNull(CompiledGraphQL._list(CompiledGraphQL._notNull(getCurrentTimeInMs.JSONException.NoConnectionError())))).selections(nodeSelections).build()
  )

  fun selections(): List<CompiledSelection> = connectionSelections
}
