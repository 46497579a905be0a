package com.netflix.nfgsdk.internal.leaderboard.b

/*
 * The requests of the leaderboards implementation, by the names it uses. Each "Current" request
 * asks about the running occurrence of a leaderboard, the other one about the previous occurrence.
 */

internal typealias CurrentLeaderboardInfoRequest = LeaderboardInfoFetcher

internal typealias LeaderboardInfoRequest = ServerError

internal typealias CurrentTopEntriesRequest = Request

internal typealias TopEntriesRequest = TopEntriesFetcher

internal typealias CurrentMoreEntriesRequest = LeaderboardEntriesFetcher

internal typealias MoreEntriesRequest = Request.ResourceLocationType

internal typealias CurrentPlayerEntryRequest = NetworkError

internal typealias CurrentAroundPlayerRequest = NoConnectionError

internal typealias AroundPlayerRequest = ParseError
