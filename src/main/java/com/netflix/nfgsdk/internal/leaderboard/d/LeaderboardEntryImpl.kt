/*
 * Holds one leaderboard row's position, rank and score, and builds the row's player identity from
 * the private id and handle.
 */
package com.netflix.nfgsdk.internal.leaderboard.d

import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.player.PlayerIdentity
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityImpl

 internal data class LeaderboardEntryImpl constructor(
        override val position: Int,
        override val rank: Int,
        override val score: Long,
        private val playerId: String,
        private val handle: String?) : LeaderboardEntry {
    /**
     * Built once at construction, so each entry holds its own identity object; a null handle
     * passes through unchanged.
     */
    override val playerIdentity: PlayerIdentity = PlayerIdentityImpl(playerId, handle)
}
