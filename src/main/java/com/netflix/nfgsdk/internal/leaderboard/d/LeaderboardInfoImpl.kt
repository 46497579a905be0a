/*
 * Carries leaderboard metadata: a name, a count, and start and next start dates kept as nullable,
 * unparsed strings.
 */
package com.netflix.nfgsdk.internal.leaderboard.d

import com.netflix.android.api.leaderboard.LeaderboardInfo

internal data class LeaderboardInfoImpl constructor(
    override val leaderboardName: String?,
    override val count: Int,
    override val nextStartDate: String?,
    override val startDate: String?) :
    LeaderboardInfo {
}
