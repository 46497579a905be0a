package com.netflix.android.api.player

/**
 * A player's public identity: the id and the public handle, which may be missing.
 */
interface PlayerIdentity {
    val playerId: String
    val handle: String?
}
