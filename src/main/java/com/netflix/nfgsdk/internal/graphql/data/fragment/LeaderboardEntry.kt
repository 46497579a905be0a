package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * statValue is typed Any, so callers must check its runtime type.
 */
data class LeaderboardEntry(
  val position: Int,
  val rank: Int,
  val statValue: Any,
  val player: Player,
) : Fragment.Data {
  data class Player(
    val __typename: String,
    val publicUser: PublicUser,
  )
}
