package com.netflix.nfgsdk.internal.gameplay

import com.netflix.mediaclient.service.Agent

/**
 * The agent that keeps the game-play session, whose id goes with the logged events.
 */
interface GamePlaySessionAgent : Agent {
    val gamePlaySessionId: String?
}
