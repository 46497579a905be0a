// Stand-in for the maker's client-logging (CL) library: the game events of
// com.netflix.cl.model.event.discrete.game. gameSessionId is the current game play session's id.
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.AppStateType
import com.netflix.cl.model.game.CloudSaveDbRecord
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.cl.model.game.PlayerIdentity
import com.netflix.cl.model.game.PlayerIdentityResult
import com.netflix.cl.model.game.PlayerIdentityServiceStatus

/** The app moved from oldState to newState. */
class AppStateChanged(
    val gameSessionId: String?,
    val newState: AppStateType,
    val oldState: AppStateType,
) : DiscreteEvent()

/** An error of one of the game services. */
class ErrorOccurred(
    val trackingInfo: TrackingInfo?,
    val errorType: ErrorType,
    val errorDetails: ErrorDetails,
    val gameSessionId: String?,
) : DiscreteEvent()

/** Game play goes on; duration is the play time so far in ms. */
class GameHeartbeat(val duration: Long, val gameSessionId: String?) : DiscreteEvent()

class GameplayStart(val gameSessionId: String?) : DiscreteEvent()

/** Game play stopped after duration ms. */
class GameplayStop(val duration: Long, val gameSessionId: String?) : DiscreteEvent()

/** The game read the current player's identity. */
class GetCurrentPlayerIdentity(
    val playerIdentity: PlayerIdentity?,
    val gameSessionId: String?,
    val requestStatus: String?,
) : DiscreteEvent()

class GetPlayerIdentitiesRequest(val playerIds: Array<String>, val gameSessionId: String?) : DiscreteEvent()

class GetPlayerIdentitiesResponse(
    val status: PlayerIdentityServiceStatus,
    val results: Array<PlayerIdentityResult>,
    val gameSessionId: String?,
) : DiscreteEvent()

class LeaderboardEventStarted(
    val leaderboardName: String,
    val service: LeaderboardService,
    val gameSessionId: String?,
) : DiscreteEvent()

class LeaderboardEventCompleted(
    val leaderboardName: String,
    val service: LeaderboardService,
    val responseCode: String,
    val gameSessionId: String?,
) : DiscreteEvent()

/** The player changed (sign-in, sign-out or profile switch). */
class PlayerStateEvent(
    val playerId: String?,
    val previousPlayerId: String?,
    val gameSessionId: String?,
) : DiscreteEvent()

class SignedOut : DiscreteEvent()

/** What the cloud save database holds. */
class SummarizeCloudSaveDB(val records: Array<CloudSaveDbRecord>, val gameSessionId: String?) : DiscreteEvent()
