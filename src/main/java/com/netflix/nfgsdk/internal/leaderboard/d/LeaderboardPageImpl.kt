/*
 * Represents one page of leaderboard entries with start and end cursors; the private next and
 * previous flags are exposed only through hasMoreAfterEnd and hasMoreBeforeStart.
 */
package com.netflix.nfgsdk.internal.leaderboard.d

import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardPage

 internal data class LeaderboardPageImpl constructor(
    override val startCursor: String?,
    override val endCursor: String?,
    private val hasNextPage: Boolean,
    private val hasPreviousPage: Boolean,
    override val leaderboardEntries: List<LeaderboardEntry>) : LeaderboardPage {

    override fun hasMoreAfterEnd(): Boolean {
        return hasNextPage
    }
    override fun hasMoreBeforeStart(): Boolean {
        return hasPreviousPage
    }
}
