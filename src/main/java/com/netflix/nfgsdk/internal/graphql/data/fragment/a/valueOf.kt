/*
 * Assembles the selections for a paged connection: a required pageInfo and a required list of
 * edges, each of which holds a required node. Both pageInfo and node carry __typename plus a
 * fragment with a type condition. They reuse PageInfoFields for the paging fields and
 * ServerError.AuthFailureError() for the entries. NetworkError() returns the connection list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.b.GameAppVersion
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.NetflixAppPlatform
import com.netflix.nfgsdk.internal.graphql.data.b.getCurrentTimeInMs

/**
 * Compiled selections of a paged connection of leaderboard entries.
 */
object valueOf {
  /**
   * Calls PageInfoFields.selections() while this object initializes, so PageInfoFields is loaded
   * first. The PageInfo fields apply only when __typename matches PageInfo.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename",
        Logger.NoConnectionError.NetworkError().notNull()).build(),
    CompiledFragment.Builder("PageInfo", listOf("PageInfo")).selections(PageInfoFields.selections()).build()
  )

  /**
   * Entry fields come from ServerError.AuthFailureError() and apply only when __typename is
   * NGPLeaderboard_Entry.
   */
  private val entrySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename",
        Logger.NoConnectionError.NetworkError().notNull()).build(),
    CompiledFragment.Builder("NGPLeaderboard_Entry", listOf("NGPLeaderboard_Entry")).selections(ServerError.AuthFailureError()).build()
  )

  private val nodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("node", NetflixAppPlatform.NetflixAppPlatformImpl.ParseError.JSONException().notNull()).selections(entrySelections).build()
  )

  /**
   * The type of edges reads as notNull().list().notNull(): neither the list nor any of its items
   * may be null, though the list may still be empty.
   */
  private val connectionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("pageInfo", GameAppVersion.ParseError.NoConnectionError().notNull()).selections(pageInfoSelections).build(),
    CompiledField.Builder("edges", getCurrentTimeInMs.JSONException.NoConnectionError().notNull().list().notNull()).selections(nodeSelections).build()
  )

  fun NetworkError(): List<CompiledSelection> = connectionSelections
}
