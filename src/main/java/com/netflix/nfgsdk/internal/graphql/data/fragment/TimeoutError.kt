/*
 * Holds one parsed page of a paged connection: page flags and cursors under pageInfo, and a list
 * of edges whose nodes each carry a VolleyError entry with position, rank, stat value and player.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Each Edge wraps one Node. pageInfo keeps its __typename beside the shared PageInfo fragment.
 */
data class TimeoutError(
  val pageInfo: AuthFailureError,
  val edges: List<ParseError>,
) : Fragment.Data {
  data class AuthFailureError(
    val __typename: String,
    val pageInfo: eventAdded,
  )
  {
    fun AuthFailureError(): String = __typename
    fun NetworkError(): eventAdded = pageInfo
  }

  data class ParseError(
    val node: NetworkError,
  )
  {
    fun NoConnectionError(): NetworkError = node
  }

  data class NetworkError(
    val __typename: String,
    val leaderboardEntry: VolleyError,
  )
  {
    fun NetworkError(): String = __typename
    fun ParseError(): VolleyError = leaderboardEntry
  }

  /**
   * ParseError() returns pageInfo; the edges list comes from AuthFailureError() below.
   */
  fun ParseError(): AuthFailureError = pageInfo
  fun AuthFailureError(): List<ParseError> = edges
}
