package com.netflix.nfgsdk.internal.leaderboard.d

/*
 * The leaderboard values by the names the requests build them under.
 */

internal typealias JSONException = LeaderboardInfoImpl

internal typealias NoConnectionError = LeaderboardEntriesResponse

internal typealias ParseError = LeaderboardEntryImpl
