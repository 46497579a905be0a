/*
 * Every query reports through a one-method callback whose result pairs a nullable payload with a
 * LeaderboardStatus. Each query comes in a pair of overloads, one of which takes a
 * LeaderboardOption. A returned page carries start and end cursors, and getMoreEntries takes one
 * of them with a FetchDirection to read the next page on that side.
 */
package com.netflix.android.api.leaderboard

import com.netflix.android.api.common.FetchDirection

/**
 * Reads the game's leaderboards. The overloads without a [LeaderboardOption] read the current
 * occurrence.
 */
interface Leaderboards {

    fun getLeaderboardInfo(leaderboardName: String, type: LeaderboardOption, callback: LeaderboardInfoCallback)

    fun getLeaderboardInfo(leaderboardName: String, callback: LeaderboardInfoCallback)

    fun getTopEntries(
        leaderboardName: String,
        maxEntries: Int,
        type: LeaderboardOption,
        callback: LeaderboardEntriesCallback,
    )

    fun getTopEntries(leaderboardName: String, maxEntries: Int, callback: LeaderboardEntriesCallback)

    /**
     * cursor comes from an earlier page's startCursor or endCursor. With BEFORE the page comes
     * from before that cursor, and with AFTER from after it.
     */
    fun getMoreEntries(
        leaderboardName: String,
        cursor: String,
        maxEntries: Int,
        direction: FetchDirection,
        type: LeaderboardOption,
        callback: LeaderboardEntriesCallback,
    )

    fun getMoreEntries(
        leaderboardName: String,
        cursor: String,
        maxEntries: Int,
        direction: FetchDirection,
        callback: LeaderboardEntriesCallback,
    )

    fun getCurrentPlayerEntry(leaderboardName: String, type: LeaderboardOption, entryCallback: LeaderboardEntryCallback)

    fun getCurrentPlayerEntry(leaderboardName: String, entryCallback: LeaderboardEntryCallback)

    /**
     * Unlike the other pairs, the option-free overload is listed first here. In the other
     * overload, type sits between maxEntries and the callback.
     */
    fun getEntriesAroundCurrentPlayer(leaderboardName: String, maxEntries: Int, callback: LeaderboardEntriesCallback)

    fun getEntriesAroundCurrentPlayer(
        leaderboardName: String,
        maxEntries: Int,
        type: LeaderboardOption,
        callback: LeaderboardEntriesCallback,
    )

    fun interface LeaderboardInfoCallback {
        fun onResult(result: LeaderboardInfoResult)
    }

    fun interface LeaderboardEntriesCallback {
        fun onResult(result: LeaderboardEntriesResult)
    }

    fun interface LeaderboardEntryCallback {
        fun onResult(result: LeaderboardEntryResult)
    }

    /**
     * The payloads of these results are nullable, so a caller checks status, and the payload for
     * null, before reading info, page or leaderboardEntry. As data classes, they compare by value.
     */
    data class LeaderboardInfoResult(val info: LeaderboardInfo?, val status: LeaderboardStatus)

    data class LeaderboardEntriesResult(val page: LeaderboardPage?, val status: LeaderboardStatus)

    data class LeaderboardEntryResult(val leaderboardEntry: LeaderboardEntry?, val status: LeaderboardStatus)
}
