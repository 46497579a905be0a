package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Each Edge wraps one Node. pageInfo keeps its __typename beside the shared PageInfo fragment.
 */
data class LeaderboardEntries(
  val pageInfo: PageInfo,
  val edges: List<Edge>,
) : Fragment.Data {
  data class PageInfo(
    val __typename: String,
    val pageInfo: com.netflix.nfgsdk.internal.graphql.data.fragment.PageInfo,
  )

  data class Edge(
    val node: Node,
  )

  data class Node(
    val __typename: String,
    val leaderboardEntry: LeaderboardEntry,
  )
}
